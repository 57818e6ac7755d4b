/*
 * Wraps the simple_list_item_multiple_choice_on_start layout, whose root is itself a
 * CheckedTextView, so the binding holds that single view under two names. inflate passes the
 * inflated root to bind, which only rejects null and casts it.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenteza.risale_inur_dinle.R;

public final class SimpleListItemMultipleChoiceOnStartBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same object as rootView; bind takes it from the root and does no child lookup.
   */
  @NonNull
  public final CheckedTextView text1;

  private SimpleListItemMultipleChoiceOnStartBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemMultipleChoiceOnStartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemMultipleChoiceOnStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching through addView keeps the item itself as what
    // bind receives. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.simple_list_item_multiple_choice_on_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemMultipleChoiceOnStartBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject null: casting null succeeds and would yield
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SimpleListItemMultipleChoiceOnStartBinding((CheckedTextView) rootView, text1);
  }
}
