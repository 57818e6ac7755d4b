/*
 * Binds the statistics_listitem_total layout: a RelativeLayout root with a PieChartView and two
 * TextViews. inflate builds the view and passes it to bind. bind resolves the three children by id
 * in order and returns a binding only when all are present. The first missing one ends bind with
 * an exception that names it.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.ui.statistics.PieChartView;
import de.zensazo.antennapod.ui.statistics.R;

public final class StatisticsListitemTotalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChartView pieChart;

  @NonNull
  public final TextView totalDescription;

  @NonNull
  public final TextView totalTime;

  private StatisticsListitemTotalBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChartView pieChart, @NonNull TextView totalDescription,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.totalDescription = totalDescription;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsListitemTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsListitemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout rather than parent. The
    // manual addView that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.statistics_listitem_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsListitemTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When the pie chart is missing, the text views are never looked up, so the error reports
    // pie_chart even if total_time is absent too.
    missingId: {
      id = R.id.pie_chart;
      PieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.total_description;
      TextView totalDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDescription == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new StatisticsListitemTotalBinding((RelativeLayout) rootView, pieChart,
          totalDescription, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
