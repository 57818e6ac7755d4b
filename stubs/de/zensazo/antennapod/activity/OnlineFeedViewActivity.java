// Stand-in for the podcast module's OnlineFeedViewActivity activity (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.activity;

import androidx.appcompat.app.AppCompatActivity;

public class OnlineFeedViewActivity extends AppCompatActivity {
}
