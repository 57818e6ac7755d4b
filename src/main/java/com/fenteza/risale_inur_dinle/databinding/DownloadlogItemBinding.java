/*
 * Binds a view inflated from the downloadlog_item layout to typed fields: a status text, an icon,
 * reason, tap-for-details and title texts, and the container. Callers inflate through this class
 * or bind an existing view. bind confirms each required child below the root before building the
 * object, so every field is non-null afterwards.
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

import com.joanzapata.iconify.widget.IconTextView;
import com.fenteza.risale_inur_dinle.R;

public final class DownloadlogItemBinding implements ViewBinding {
  /**
   * Same object as container, since bind fills both from the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView status;

  @NonNull
  public final IconTextView txtvIcon;

  @NonNull
  public final TextView txtvReason;

  @NonNull
  public final TextView txtvTapForDetails;

  @NonNull
  public final TextView txtvTitle;

  private DownloadlogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView status, @NonNull IconTextView txtvIcon, @NonNull TextView txtvReason,
      @NonNull TextView txtvTapForDetails, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.status = status;
    this.txtvIcon = txtvIcon;
    this.txtvReason = txtvReason;
    this.txtvTapForDetails = txtvTapForDetails;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the addView below attaches the view. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.downloadlog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadlogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, cast rather than looked up, so its type is checked
      // before any child. A root that is not a LinearLayout fails here with ClassCastException
      // instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup, so a failed lookup leaves it naming the missing view. For
      // example, with status present but txtvIcon absent, the message names txtvIcon.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txtvIcon;
      IconTextView txtvIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtvIcon == null) {
        break missingId;
      }

      id = R.id.txtvReason;
      TextView txtvReason = ViewBindings.findChildViewById(rootView, id);
      if (txtvReason == null) {
        break missingId;
      }

      id = R.id.txtvTapForDetails;
      TextView txtvTapForDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtvTapForDetails == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new DownloadlogItemBinding((LinearLayout) rootView, container, status, txtvIcon,
          txtvReason, txtvTapForDetails, txtvTitle);
    }
    // Only a break reaches this line. The numeric id is turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
