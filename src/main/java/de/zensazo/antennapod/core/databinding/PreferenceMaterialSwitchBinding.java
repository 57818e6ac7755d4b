/*
 * Binds the preference_material_switch layout, whose only view is a MaterialSwitch that serves as
 * both the root and the switch widget. bind performs no child lookups, so it only rejects a null
 * view and casts it.
 */
package de.zensazo.antennapod.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import de.zensazo.antennapod.core.R;

public final class PreferenceMaterialSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  /**
   * Always the same object as rootView, exposed under a name that says what it is.
   */
  @NonNull
  public final MaterialSwitch switchWidget;

  private PreferenceMaterialSwitchBinding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMaterialSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMaterialSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_material_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMaterialSwitchBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation, failing with an exception that names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialSwitch fails here with ClassCastException; there is no
    // missing-id error path because nothing is searched for.
    MaterialSwitch switchWidget = (MaterialSwitch) rootView;

    return new PreferenceMaterialSwitchBinding((MaterialSwitch) rootView, switchWidget);
  }
}
