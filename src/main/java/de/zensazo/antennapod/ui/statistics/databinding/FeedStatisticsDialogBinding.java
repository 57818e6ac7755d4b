/*
 * Wraps the feed_statistics_dialog layout, whose root is itself the FragmentContainerView that
 * hosts the statistics content. inflate passes the new view to bind, which looks up no children:
 * it casts the root and stores the same object as both rootView and statisticsContainer.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.zensazo.antennapod.ui.statistics.R;

public final class FeedStatisticsDialogBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView statisticsContainer;

  private FeedStatisticsDialogBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView statisticsContainer) {
    this.rootView = rootView;
    this.statisticsContainer = statisticsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, so root is the inflated container rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_statistics_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStatisticsDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FragmentContainerView; any other view type makes this cast throw
    // ClassCastException.
    FragmentContainerView statisticsContainer = (FragmentContainerView) rootView;

    return new FeedStatisticsDialogBinding((FragmentContainerView) rootView, statisticsContainer);
  }
}
