/*
 * Wraps the simplechapter_item layout as typed fields: a LinearLayout row with an ImageView and
 * four TextViews (txtvTitle, txtvStart, txtvDuration, txtvLink). inflate hands the inflated root
 * to bind. bind treats the root itself as the container and looks up the five children in a fixed
 * order, stopping at the first one absent. A returned binding therefore has every field set.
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

public final class SimplechapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root rather than finding
   * it by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final TextView txtvDuration;

  @NonNull
  public final TextView txtvLink;

  @NonNull
  public final TextView txtvStart;

  @NonNull
  public final TextView txtvTitle;

  private SimplechapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imgvCover,
      @NonNull TextView txtvDuration, @NonNull TextView txtvLink, @NonNull TextView txtvStart,
      @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgvCover = imgvCover;
    this.txtvDuration = txtvDuration;
    this.txtvLink = txtvLink;
    this.txtvStart = txtvStart;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplechapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplechapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row root; parent, when given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.simplechapter_item, parent, false);
    // Requires a non-null parent. The one-argument inflate passes false, so it never reaches this
    // call with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplechapterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // The root serves as the container, so it needs no lookup or null check. A root that is not
      // a LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.txtvDuration;
      TextView txtvDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtvDuration == null) {
        break missingId;
      }

      id = R.id.txtvLink;
      TextView txtvLink = ViewBindings.findChildViewById(rootView, id);
      if (txtvLink == null) {
        break missingId;
      }

      id = R.id.txtvStart;
      TextView txtvStart = ViewBindings.findChildViewById(rootView, id);
      if (txtvStart == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      return new SimplechapterItemBinding((LinearLayout) rootView, container, imgvCover,
          txtvDuration, txtvLink, txtvStart, txtvTitle);
    }
    // Example: if txtvLink is missing, the imgvCover and txtvDuration lookups succeed, id is left
    // at R.id.txtvLink, and the message names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
