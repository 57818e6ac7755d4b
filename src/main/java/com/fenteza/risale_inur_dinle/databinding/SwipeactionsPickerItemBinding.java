/*
 * Wraps the swipeactions_picker_item layout as typed fields: a LinearLayout root with a label
 * TextView and an icon ImageView. Either inflate overload ends in bind. bind looks up the label,
 * then the icon, and returns a binding only if both exist; otherwise it throws a
 * NullPointerException naming the absent id.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class SwipeactionsPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView swipeActionLabel;

  @NonNull
  public final ImageView swipeIcon;

  private SwipeactionsPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView swipeActionLabel, @NonNull ImageView swipeIcon) {
    this.rootView = rootView;
    this.swipeActionLabel = swipeActionLabel;
    this.swipeIcon = swipeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeactionsPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeactionsPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching afterwards keeps the item, not the parent, as
    // what bind receives.
    View root = inflater.inflate(R.layout.swipeactions_picker_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeactionsPickerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // The label is checked first, so when both children are absent the message names
      // swipeActionLabel.
      id = R.id.swipeActionLabel;
      TextView swipeActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeActionLabel == null) {
        break missingId;
      }

      id = R.id.swipeIcon;
      ImageView swipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new SwipeactionsPickerItemBinding((LinearLayout) rootView, swipeActionLabel,
          swipeIcon);
    }
    // Example: if only swipeIcon is missing, id was last set to R.id.swipeIcon, so that id's
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
