/*
 * Wraps the swipeactions_picker layout, whose root is a single GridLayout exposed both as the root
 * and as pickerGridLayout. inflate passes the inflated grid to bind, which does no child lookups,
 * only a null check and a cast.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.fenteza.risale_inur_dinle.R;

public final class SwipeactionsPickerBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final GridLayout pickerGridLayout;

  private SwipeactionsPickerBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout pickerGridLayout) {
    this.rootView = rootView;
    this.pickerGridLayout = pickerGridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeactionsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeactionsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the grid itself. parent, when present, only supplies layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.swipeactions_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeactionsPickerBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check a null root would produce a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is the androidx GridLayout;
    // android.widget.GridLayout does not qualify.
    GridLayout pickerGridLayout = (GridLayout) rootView;

    return new SwipeactionsPickerBinding((GridLayout) rootView, pickerGridLayout);
  }
}
