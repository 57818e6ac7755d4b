// Stand-in for the podcast module's BarChartView view (the podcast player is not part of this project): a plain ImageView for the layouts.
package de.zensazo.antennapod.ui.statistics.years;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BarChartView extends ImageView {
    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
