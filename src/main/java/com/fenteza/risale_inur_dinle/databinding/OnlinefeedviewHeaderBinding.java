/*
 * Binds the one-text-view header layout shown above the feed preview list. Inflation always goes
 * through bind, which finds the description TextView by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class OnlinefeedviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtvDescription;

  private OnlinefeedviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtvDescription) {
    this.rootView = rootView;
    this.txtvDescription = txtvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinefeedviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinefeedviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the header root, not the parent, even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onlinefeedview_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinefeedviewHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single required view, the block has one exit; the labeled form keeps the same
      // failure path as larger bindings.
      id = R.id.txtvDescription;
      TextView txtvDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtvDescription == null) {
        break missingId;
      }

      // Requires a LinearLayout root element; otherwise the cast throws ClassCastException.
      return new OnlinefeedviewHeaderBinding((LinearLayout) rootView, txtvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
