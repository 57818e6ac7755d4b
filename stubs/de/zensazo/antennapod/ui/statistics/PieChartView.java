// Stand-in for the podcast module's PieChartView view (the podcast player is not part of this project): a plain ImageView for the layouts.
package de.zensazo.antennapod.ui.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PieChartView extends ImageView {
    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
