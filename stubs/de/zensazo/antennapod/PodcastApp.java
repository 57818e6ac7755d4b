// Stand-in for the podcast module's application class (the podcast player is not part of this project):
// a plain Application that MyApplication extends.
package de.zensazo.antennapod;

import android.app.Application;

public class PodcastApp extends Application {
}
