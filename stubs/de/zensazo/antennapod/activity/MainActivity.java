// Stand-in for the podcast module's main screen (the podcast player is not part of this project): a plain
// screen saying it is the podcast module, opened from the reader's "Dinle" (listen) entries.
package de.zensazo.antennapod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;

public class MainActivity extends AppCompatActivity {
    public static final String EXTRA_FEED_ID = "feed_id";

    public static Intent getIntentToOpenFeed(Context context, long feedId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feedId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.podcast_modulu);
        setContentView(text);
    }
}
