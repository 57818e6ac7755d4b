// Stand-in for the podcast module's VideoplayerActivity activity (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VideoplayerActivity extends AppCompatActivity {
}
