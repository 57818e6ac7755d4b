/*
 * Binds the refresh_action_view layout, which is a single ProgressBar and nothing else, so the
 * binding exposes no fields besides the root that getRoot returns. bind checks only for null and
 * casts.
 */
package de.zensazo.antennapod.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.zensazo.antennapod.core.R;

public final class RefreshActionViewBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Holds just the root, since the layout has no children to look up.
   */
  private RefreshActionViewBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshActionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ProgressBar throws ClassCastException here instead of producing a
    // binding.
    return new RefreshActionViewBinding((ProgressBar) rootView);
  }
}
