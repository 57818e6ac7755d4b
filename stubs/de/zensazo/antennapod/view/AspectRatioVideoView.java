// Stand-in for the podcast module's AspectRatioVideoView view (the podcast player is not part of this project): a plain VideoView for the layouts.
package de.zensazo.antennapod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AspectRatioVideoView extends VideoView {
    public AspectRatioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
