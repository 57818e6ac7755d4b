// Stand-in for the podcast module's PlaybackSpeedSeekBar view (the podcast player is not part of this project): a plain FrameLayout for the layouts.
package de.zensazo.antennapod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlaybackSpeedSeekBar extends FrameLayout {
    public PlaybackSpeedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
