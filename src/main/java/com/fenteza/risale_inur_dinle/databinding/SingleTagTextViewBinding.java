/*
 * Wraps the single_tag_text_view layout, whose entire content is one TextView root, so the binding
 * exposes only getRoot. inflate forwards the inflated view to bind, which rejects null and casts
 * it.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenteza.risale_inur_dinle.R;

public final class SingleTagTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SingleTagTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTagTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTagTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView itself reaches bind; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.single_tag_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTagTextViewBinding bind(@NonNull View rootView) {
    // The only guard against null, because the cast below accepts null without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a TextView.
    return new SingleTagTextViewBinding((TextView) rootView);
  }
}
