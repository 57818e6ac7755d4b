/*
 * Binds the statistics_year_listitem layout, a LinearLayout with two TextViews, hoursLabel and
 * yearLabel. inflate creates the view and hands it to bind. bind finds hoursLabel first and
 * yearLabel second, and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.ui.statistics.R;

public final class StatisticsYearListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView yearLabel;

  private StatisticsYearListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hoursLabel, @NonNull TextView yearLabel) {
    this.rootView = rootView;
    this.hoursLabel = hoursLabel;
    this.yearLabel = yearLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsYearListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsYearListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root is the LinearLayout and not parent. Attaching it by
    // hand needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.statistics_year_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsYearListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hoursLabel;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.yearLabel;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. The cast to LinearLayout still throws
      // ClassCastException if the root has another type.
      return new StatisticsYearListitemBinding((LinearLayout) rootView, hoursLabel, yearLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
