/*
 * Binds the filter dialog layout: a ScrollView root with one required LinearLayout of filter rows
 * beneath it. Both inflate methods route through bind, which checks that single child and then
 * builds the holder.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child reference kept. The rows inside this LinearLayout are not held here.
   */
  @NonNull
  public final LinearLayout filterRows;

  private FilterDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout filterRows) {
    this.rootView = rootView;
    this.filterRows = filterRows;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. A true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.filter_rows;
      LinearLayout filterRows = ViewBindings.findChildViewById(rootView, id);
      if (filterRows == null) {
        break missingId;
      }

      // A root of any type other than ScrollView fails here with ClassCastException, not with the
      // missing-id error.
      return new FilterDialogBinding((ScrollView) rootView, filterRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
