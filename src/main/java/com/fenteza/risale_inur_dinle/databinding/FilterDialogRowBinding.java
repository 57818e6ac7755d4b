/*
 * Binds one filter row whose root is itself a MaterialButtonToggleGroup holding two buttons.
 * Either inflate method leads to bind. bind reuses the root as the group and looks up only the two
 * buttons, throwing with the first missing id's resource name if one is absent.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenteza.risale_inur_dinle.R;

public final class FilterDialogRowBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both. Changes made
   * through either field act on one group.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonGroup;

  @NonNull
  public final Button filterButton1;

  @NonNull
  public final Button filterButton2;

  private FilterDialogRowBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButtonToggleGroup buttonGroup, @NonNull Button filterButton1,
      @NonNull Button filterButton2) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.filterButton1 = filterButton1;
    this.filterButton2 = filterButton2;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // No id lookup is needed for the group because the root is the group. This cast runs before
      // any lookup, so a root of another type throws ClassCastException before any missing-id
      // check.
      MaterialButtonToggleGroup buttonGroup = (MaterialButtonToggleGroup) rootView;

      id = R.id.filterButton1;
      // filterButton1 is checked first. If both buttons are absent, the message names
      // filterButton1.
      Button filterButton1 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton1 == null) {
        break missingId;
      }

      id = R.id.filterButton2;
      Button filterButton2 = ViewBindings.findChildViewById(rootView, id);
      if (filterButton2 == null) {
        break missingId;
      }

      return new FilterDialogRowBinding((MaterialButtonToggleGroup) rootView, buttonGroup,
          filterButton1, filterButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
