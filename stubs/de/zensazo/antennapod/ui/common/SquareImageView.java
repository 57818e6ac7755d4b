// Stand-in for the podcast module's SquareImageView view (the podcast player is not part of this project): a plain ImageView for the layouts.
package de.zensazo.antennapod.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
