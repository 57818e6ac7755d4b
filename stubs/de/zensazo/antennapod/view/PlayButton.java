// Stand-in for the podcast module's PlayButton view (the podcast player is not part of this project): a plain ImageButton for the layouts.
package de.zensazo.antennapod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class PlayButton extends ImageButton {
    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
