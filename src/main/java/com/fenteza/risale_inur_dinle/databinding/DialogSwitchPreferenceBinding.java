/*
 * Binds the dialog_switch_preference layout, whose one required child is a SwitchCompat, to a
 * typed object. Both inflate overloads funnel into bind, which looks the switch up below the root
 * and builds the binding only if it is found.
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

public final class DialogSwitchPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat dialogSwitch;

  private DialogSwitchPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat dialogSwitch) {
    this.rootView = rootView;
    this.dialogSwitch = dialogSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and the addView below does the attaching. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_switch_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing dialogSwitch is the only way to reach the throw. The root
    // must also be a LinearLayout, or the cast on return throws ClassCastException.
    missingId: {
      id = R.id.dialogSwitch;
      SwitchCompat dialogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitch == null) {
        break missingId;
      }

      return new DialogSwitchPreferenceBinding((LinearLayout) rootView, dialogSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
