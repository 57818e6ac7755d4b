/*
 * Binds the views of the OPML feed selection layout: a feed list, a progress bar, and cancel and
 * confirm buttons under a RelativeLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then pass it to bind. bind looks up the four children
 * in declaration order. The first absent one stops the search and raises a NullPointerException
 * whose message carries that view's resource name, so a partly bound object is never returned.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

/**
 * Unlike the other bindings here, the root type is RelativeLayout, and getRoot returns it with
 * that static type.
 */
public final class OpmlSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button butCancel;

  @NonNull
  public final Button butConfirm;

  @NonNull
  public final ListView feedlist;

  @NonNull
  public final ProgressBar progressBar;

  private OpmlSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button butCancel,
      @NonNull Button butConfirm, @NonNull ListView feedlist, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.butCancel = butCancel;
    this.butConfirm = butConfirm;
    this.feedlist = feedlist;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmlSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is free-standing until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmlSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind then casts and
    // searches.
    View root = inflater.inflate(R.layout.opml_selection, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmlSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so if butConfirm is absent the error names butConfirm
    // and the later feedlist and progressBar are not checked.
    missingId: {
      id = R.id.butCancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.butConfirm;
      Button butConfirm = ViewBindings.findChildViewById(rootView, id);
      if (butConfirm == null) {
        break missingId;
      }

      id = R.id.feedlist;
      ListView feedlist = ViewBindings.findChildViewById(rootView, id);
      if (feedlist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a LinearLayout root would make
      // this throw ClassCastException.
      return new OpmlSelectionBinding((RelativeLayout) rootView, butCancel, butConfirm, feedlist,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
