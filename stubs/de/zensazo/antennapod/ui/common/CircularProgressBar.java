// Stand-in for the podcast module's CircularProgressBar view (the podcast player is not part of this project): a plain View for the layouts.
package de.zensazo.antennapod.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
