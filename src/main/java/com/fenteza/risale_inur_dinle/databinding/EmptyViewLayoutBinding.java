/*
 * Binds the empty_view_layout layout: an icon plus message and title text views under a
 * LinearLayout root. Both inflate overloads end in bind, which searches below the root for each of
 * the three. It builds the binding only when all are found, so the fields are never null in a
 * returned object.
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

public final class EmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final TextView emptyViewTitle;

  private EmptyViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyViewIcon,
      @NonNull TextView emptyViewMessage, @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation, and the addView below attaches
    // the view. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon, then message, then title. For a view holding only the title, the first
    // lookup fails and the error names emptyViewIcon, even though the message view is missing too.
    missingId: {
      id = R.id.emptyViewIcon;
      ImageView emptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.emptyViewMessage;
      TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.emptyViewTitle;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new EmptyViewLayoutBinding((LinearLayout) rootView, emptyViewIcon, emptyViewMessage,
          emptyViewTitle);
    }
    // Reached only when a lookup breaks out of the block above. The message gives the resource
    // name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
