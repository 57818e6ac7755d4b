/*
 * Wraps the subscription_item layout as typed fields: a FrameLayout root containing a CardView, a
 * SquareImageView cover, title and fallback title labels, a count label, and a CheckBox inside its
 * own FrameLayout. inflate routes through bind. bind looks up seven children one after another and
 * throws a NullPointerException naming the first one absent. Because every field is resolved up
 * front, callers need no repeated lookups.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.ui.common.SquareImageView;

/**
 * Only bind constructs this class; the root and all seven child fields are final and non-null once
 * built.
 */
public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countViewPill;

  @NonNull
  public final SquareImageView coverImage;

  @NonNull
  public final TextView fallbackTitleLabel;

  @NonNull
  public final CardView outerContainer;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final FrameLayout selectContainer;

  @NonNull
  public final TextView titleLabel;

  private SubscriptionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView countViewPill,
      @NonNull SquareImageView coverImage, @NonNull TextView fallbackTitleLabel,
      @NonNull CardView outerContainer, @NonNull CheckBox selectCheckBox,
      @NonNull FrameLayout selectContainer, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.countViewPill = countViewPill;
    this.coverImage = coverImage;
    this.fallbackTitleLabel = fallbackTitleLabel;
    this.outerContainer = outerContainer;
    this.selectCheckBox = selectCheckBox;
    this.selectContainer = selectContainer;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; when a parent is given, it supplies
    // layout params only.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: countViewPill is
      // checked first and titleLabel last.
      id = R.id.countViewPill;
      TextView countViewPill = ViewBindings.findChildViewById(rootView, id);
      if (countViewPill == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SquareImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fallbackTitleLabel;
      TextView fallbackTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fallbackTitleLabel == null) {
        break missingId;
      }

      // outerContainer is found as a child by id, so it is a view beneath the FrameLayout root,
      // not the root itself.
      id = R.id.outerContainer;
      CardView outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // selectContainer is a separate FrameLayout found beneath the root, distinct from rootView.
      id = R.id.selectContainer;
      FrameLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this is checked only after all
      // seven lookups pass.
      return new SubscriptionItemBinding((FrameLayout) rootView, countViewPill, coverImage,
          fallbackTitleLabel, outerContainer, selectCheckBox, selectContainer, titleLabel);
    }
    // Example: if only titleLabel is absent, six lookups succeed, id ends at R.id.titleLabel, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
