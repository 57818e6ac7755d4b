/*
 * Binds the feeditemlist_header layout, whose LinearLayout root holds the buttons, cover and texts
 * of a feed header. It is used on its own through inflate, or nested, as FeedinfoBinding passes
 * its header view to bind. bind checks each required ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The root itself is exposed both through
 * getRoot() and as headerContainer.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;
import com.fenteza.risale_inur_dinle.R;

public final class FeeditemlistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton butFilter;

  @NonNull
  public final ImageButton butShowInfo;

  @NonNull
  public final ImageButton butShowSettings;

  @NonNull
  public final CardView coverHolder;

  /**
   * The same object as rootView. bind takes it by casting the root, because a lookup among the
   * root's descendants would not return the root.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final TextView txtvAuthor;

  @NonNull
  public final IconTextView txtvFailure;

  @NonNull
  public final TextView txtvInformation;

  @NonNull
  public final TextView txtvTitle;

  @NonNull
  public final TextView txtvUpdatesDisabled;

  /**
   * Private. bind calls it only after each lookup has returned a view, so all fields are non-null.
   */
  private FeeditemlistHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton butFilter, @NonNull ImageButton butShowInfo,
      @NonNull ImageButton butShowSettings, @NonNull CardView coverHolder,
      @NonNull LinearLayout headerContainer, @NonNull ImageView imgvCover,
      @NonNull TextView txtvAuthor, @NonNull IconTextView txtvFailure,
      @NonNull TextView txtvInformation, @NonNull TextView txtvTitle,
      @NonNull TextView txtvUpdatesDisabled) {
    this.rootView = rootView;
    this.butFilter = butFilter;
    this.butShowInfo = butShowInfo;
    this.butShowSettings = butShowSettings;
    this.coverHolder = coverHolder;
    this.headerContainer = headerContainer;
    this.imgvCover = imgvCover;
    this.txtvAuthor = txtvAuthor;
    this.txtvFailure = txtvFailure;
    this.txtvInformation = txtvInformation;
    this.txtvTitle = txtvTitle;
    this.txtvUpdatesDisabled = txtvUpdatesDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeditemlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent only for its layout params and is added by addView
   * afterwards, so bind always receives the inflated root itself. With attachToParent true, parent
   * must be non-null.
   */
  @NonNull
  public static FeeditemlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feeditemlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id so that a break reports it. When called from
   * FeedinfoBinding.bind, rootView is that layout's header view, and a failure here stops the
   * outer bind before its later IDs are checked. Example: if butFilter, butShowInfo and
   * butShowSettings are found but coverHolder is missing, id is R.id.coverHolder at the break.
   */
  @NonNull
  public static FeeditemlistHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.butFilter;
      ImageButton butFilter = ViewBindings.findChildViewById(rootView, id);
      if (butFilter == null) {
        break missingId;
      }

      id = R.id.butShowInfo;
      ImageButton butShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (butShowInfo == null) {
        break missingId;
      }

      id = R.id.butShowSettings;
      ImageButton butShowSettings = ViewBindings.findChildViewById(rootView, id);
      if (butShowSettings == null) {
        break missingId;
      }

      id = R.id.coverHolder;
      CardView coverHolder = ViewBindings.findChildViewById(rootView, id);
      if (coverHolder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after the first
      // four lookups have passed.
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.txtvAuthor;
      TextView txtvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtvAuthor == null) {
        break missingId;
      }

      id = R.id.txtvFailure;
      IconTextView txtvFailure = ViewBindings.findChildViewById(rootView, id);
      if (txtvFailure == null) {
        break missingId;
      }

      id = R.id.txtvInformation;
      TextView txtvInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtvInformation == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      id = R.id.txtvUpdatesDisabled;
      TextView txtvUpdatesDisabled = ViewBindings.findChildViewById(rootView, id);
      if (txtvUpdatesDisabled == null) {
        break missingId;
      }

      return new FeeditemlistHeaderBinding((LinearLayout) rootView, butFilter, butShowInfo,
          butShowSettings, coverHolder, headerContainer, imgvCover, txtvAuthor, txtvFailure,
          txtvInformation, txtvTitle, txtvUpdatesDisabled);
    }
    // getResourceName maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
