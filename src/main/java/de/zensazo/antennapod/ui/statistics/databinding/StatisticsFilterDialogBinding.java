/*
 * Binds the statistics_filter_dialog layout, a LinearLayout holding two buttons, a nested
 * LinearLayout, a checkbox and two spinners. inflate creates the view and hands it to bind. bind
 * resolves the six children by id one after another and builds the binding only when every lookup
 * succeeds. A single missing child aborts the whole bind with a NullPointerException that names
 * it, so a partly filled binding is never constructed.
 */
package de.zensazo.antennapod.ui.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.ui.statistics.R;

public final class StatisticsFilterDialogBinding implements ViewBinding {
  /**
   * Root view that getRoot returns. bind casts its argument to LinearLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allTimeButton;

  @NonNull
  public final LinearLayout dateSelectionContainer;

  @NonNull
  public final CheckBox includeMarkedCheckbox;

  @NonNull
  public final Button pastYearButton;

  @NonNull
  public final Spinner timeFromSpinner;

  @NonNull
  public final Spinner timeToSpinner;

  private StatisticsFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button allTimeButton, @NonNull LinearLayout dateSelectionContainer,
      @NonNull CheckBox includeMarkedCheckbox, @NonNull Button pastYearButton,
      @NonNull Spinner timeFromSpinner, @NonNull Spinner timeToSpinner) {
    this.rootView = rootView;
    this.allTimeButton = allTimeButton;
    this.dateSelectionContainer = dateSelectionContainer;
    this.includeMarkedCheckbox = includeMarkedCheckbox;
    this.pastYearButton = pastYearButton;
    this.timeFromSpinner = timeFromSpinner;
    this.timeToSpinner = timeToSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not parent, and bind
    // searches the right tree. The view is added afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.statistics_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order. If both spinners are absent, the error names
    // timeFromSpinner, because it is the first one reached.
    missingId: {
      id = R.id.allTimeButton;
      Button allTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (allTimeButton == null) {
        break missingId;
      }

      id = R.id.dateSelectionContainer;
      LinearLayout dateSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectionContainer == null) {
        break missingId;
      }

      id = R.id.includeMarkedCheckbox;
      CheckBox includeMarkedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includeMarkedCheckbox == null) {
        break missingId;
      }

      // The resource id past_year_button differs in form from the field name pastYearButton; this
      // id has to match the layout, not the field.
      id = R.id.past_year_button;
      Button pastYearButton = ViewBindings.findChildViewById(rootView, id);
      if (pastYearButton == null) {
        break missingId;
      }

      id = R.id.timeFromSpinner;
      Spinner timeFromSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeFromSpinner == null) {
        break missingId;
      }

      id = R.id.timeToSpinner;
      Spinner timeToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeToSpinner == null) {
        break missingId;
      }

      return new StatisticsFilterDialogBinding((LinearLayout) rootView, allTimeButton,
          dateSelectionContainer, includeMarkedCheckbox, pastYearButton, timeFromSpinner,
          timeToSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
