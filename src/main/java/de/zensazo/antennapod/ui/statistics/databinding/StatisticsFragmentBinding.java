/*
 * Binds the statistics_fragment layout: a FrameLayout root holding a ProgressBar and a
 * RecyclerView. inflate creates the view and passes it to bind. bind finds both children by id and
 * constructs the binding only if neither is missing; otherwise it throws with the name of the
 * absent id.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.ui.statistics.R;

public final class StatisticsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView statisticsList;

  private StatisticsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView statisticsList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statisticsList = statisticsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the call returns the FrameLayout itself, and addView
    // attaches it afterwards. A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The resource id is statistics_list while the field is statisticsList. If this lookup
      // returns null, id keeps this value for the error message.
      id = R.id.statistics_list;
      RecyclerView statisticsList = ViewBindings.findChildViewById(rootView, id);
      if (statisticsList == null) {
        break missingId;
      }

      return new StatisticsFragmentBinding((FrameLayout) rootView, progressBar, statisticsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
