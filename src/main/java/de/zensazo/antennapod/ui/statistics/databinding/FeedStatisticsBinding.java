/*
 * Gives typed access to the views of the feed_statistics layout: a TableLayout root and five
 * IconTextView labels. Both inflate overloads build the view and pass it to bind. bind looks up
 * each label by id and creates the binding only when all five exist. A view inflated elsewhere can
 * go to bind directly. All fields are final and are set once, in the private constructor.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;

import de.zensazo.antennapod.ui.statistics.R;

public final class FeedStatisticsBinding implements ViewBinding {
  /**
   * Root view that getRoot returns. bind casts its argument to TableLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final IconTextView onDeviceLabel;

  @NonNull
  public final IconTextView spaceUsedLabel;

  @NonNull
  public final IconTextView startedTotalLabel;

  @NonNull
  public final IconTextView timePlayedLabel;

  @NonNull
  public final IconTextView totalDurationLabel;

  private FeedStatisticsBinding(@NonNull TableLayout rootView,
      @NonNull IconTextView onDeviceLabel, @NonNull IconTextView spaceUsedLabel,
      @NonNull IconTextView startedTotalLabel, @NonNull IconTextView timePlayedLabel,
      @NonNull IconTextView totalDurationLabel) {
    this.rootView = rootView;
    this.onDeviceLabel = onDeviceLabel;
    this.spaceUsedLabel = spaceUsedLabel;
    this.startedTotalLabel = startedTotalLabel;
    this.timePlayedLabel = timePlayedLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // new view, and bind would search the wrong tree. The view is added by hand instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onDeviceLabel;
      IconTextView onDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceLabel == null) {
        break missingId;
      }

      id = R.id.spaceUsedLabel;
      IconTextView spaceUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceUsedLabel == null) {
        break missingId;
      }

      id = R.id.startedTotalLabel;
      IconTextView startedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (startedTotalLabel == null) {
        break missingId;
      }

      id = R.id.timePlayedLabel;
      IconTextView timePlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (timePlayedLabel == null) {
        break missingId;
      }

      id = R.id.totalDurationLabel;
      IconTextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      return new FeedStatisticsBinding((TableLayout) rootView, onDeviceLabel, spaceUsedLabel,
          startedTotalLabel, timePlayedLabel, totalDurationLabel);
    }
    // Resources.getResourceName turns the int id into a name of the form package:id/entry. The
    // message therefore names the missing label, for example totalDurationLabel when only the last
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
