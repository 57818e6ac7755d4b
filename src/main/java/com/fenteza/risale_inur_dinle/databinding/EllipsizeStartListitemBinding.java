/*
 * Binds the ellipsize_start_listitem layout, a LinearLayout root holding one TextView, to a typed
 * object. inflate creates the view, and bind confirms that the TextView is present before
 * returning.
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

public final class EllipsizeStartListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtvTitle;

  private EllipsizeStartListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EllipsizeStartListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EllipsizeStartListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout parameters. A true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.ellipsize_start_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EllipsizeStartListitemBinding bind(@NonNull View rootView) {
    int id;
    // One child is required, so the labeled block has a single break. A view without txtvTitle
    // below its root ends in the exception naming that id. A root that is not a LinearLayout ends
    // in ClassCastException instead.
    missingId: {
      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new EllipsizeStartListitemBinding((LinearLayout) rootView, txtvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
