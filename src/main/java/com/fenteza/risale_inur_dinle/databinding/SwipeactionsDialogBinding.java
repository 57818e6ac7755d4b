/*
 * Wraps the swipeactions_dialog layout: a LinearLayout holding two row containers and a
 * SwitchCompat. bind finds each row container by id and passes it to SwipeactionsRowBinding.bind,
 * so this binding exposes nested row bindings rather than raw views. It then finds the switch.
 * inflate always leads to bind, and a missing id ends in a NullPointerException naming it.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class SwipeactionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested row binding built over the left container, not the container view itself.
   */
  @NonNull
  public final SwipeactionsRowBinding actionLeftContainer;

  @NonNull
  public final SwipeactionsRowBinding actionRightContainer;

  @NonNull
  public final SwitchCompat enableSwitch;

  private SwipeactionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeactionsRowBinding actionLeftContainer,
      @NonNull SwipeactionsRowBinding actionRightContainer, @NonNull SwitchCompat enableSwitch) {
    this.rootView = rootView;
    this.actionLeftContainer = actionLeftContainer;
    this.actionRightContainer = actionRightContainer;
    this.enableSwitch = enableSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeactionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeactionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.swipeactions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeactionsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.actionLeftContainer;
      // Typed as a plain View because it is only handed on to the nested bind.
      View actionLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionLeftContainer == null) {
        break missingId;
      }
      // Runs before the right container is searched. Any exception from the nested bind propagates
      // out of this method at once, without the missing-id message and before the later lookups.
      SwipeactionsRowBinding binding_actionLeftContainer = SwipeactionsRowBinding.bind(actionLeftContainer);

      id = R.id.actionRightContainer;
      View actionRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionRightContainer == null) {
        break missingId;
      }
      // Same nesting as the left row, applied to the right container found above.
      SwipeactionsRowBinding binding_actionRightContainer = SwipeactionsRowBinding.bind(actionRightContainer);

      id = R.id.enableSwitch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after every lookup
      // has succeeded.
      return new SwipeactionsDialogBinding((LinearLayout) rootView, binding_actionLeftContainer,
          binding_actionRightContainer, enableSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
