package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenteza.risale_inur_dinle.R;

/**
 * Binding for secondary_action, the row's secondary action button that feeditemlist_item includes;
 * its only view is the root ImageButton.
 */
public final class SecondaryActionBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private SecondaryActionBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.secondary_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActionBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an ImageButton or this cast throws.
    return new SecondaryActionBinding((ImageButton) rootView);
  }
}
