/*
 * Holds typed references to the views of one feed item list row: nineteen child views under a
 * FrameLayout root, plus a nested SecondaryActionBinding for the secondary action button. Both
 * inflate methods and any direct caller end in bind. bind looks up every required id in a fixed
 * order and builds the holder only when all of them are present. The references are final, so a
 * holder stays tied to the views it was built from.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class FeeditemlistItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView coverHolder;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final ImageView isFavorite;

  @NonNull
  public final ImageView ivInPlaylist;

  @NonNull
  public final ImageView ivIsVideo;

  @NonNull
  public final LinearLayout leftPadding;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a binding, not a view. The button's own view is reached through this binding's
   * getRoot.
   */
  @NonNull
  public final SecondaryActionBinding secondaryActionButton;

  @NonNull
  public final TextView separatorIcons;

  @NonNull
  public final TextView size;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final ImageView statusInbox;

  @NonNull
  public final TextView txtvDuration;

  @NonNull
  public final TextView txtvPlaceholder;

  @NonNull
  public final TextView txtvPosition;

  @NonNull
  public final TextView txtvPubDate;

  @NonNull
  public final TextView txtvTitle;

  /**
   * Private, so bind is the only way to create an instance. Every instance has therefore passed
   * all the lookup checks and holds non-null references.
   */
  private FeeditemlistItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull CardView coverHolder, @NonNull ImageView dragHandle, @NonNull ImageView imgvCover,
      @NonNull ImageView isFavorite, @NonNull ImageView ivInPlaylist,
      @NonNull ImageView ivIsVideo, @NonNull LinearLayout leftPadding,
      @NonNull LinearLayout progress, @NonNull ProgressBar progressBar,
      @NonNull SecondaryActionBinding secondaryActionButton, @NonNull TextView separatorIcons,
      @NonNull TextView size, @NonNull LinearLayout status, @NonNull ImageView statusInbox,
      @NonNull TextView txtvDuration, @NonNull TextView txtvPlaceholder,
      @NonNull TextView txtvPosition, @NonNull TextView txtvPubDate, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.coverHolder = coverHolder;
    this.dragHandle = dragHandle;
    this.imgvCover = imgvCover;
    this.isFavorite = isFavorite;
    this.ivInPlaylist = ivInPlaylist;
    this.ivIsVideo = ivIsVideo;
    this.leftPadding = leftPadding;
    this.progress = progress;
    this.progressBar = progressBar;
    this.secondaryActionButton = secondaryActionButton;
    this.separatorIcons = separatorIcons;
    this.size = size;
    this.status = status;
    this.statusInbox = statusInbox;
    this.txtvDuration = txtvDuration;
    this.txtvPlaceholder = txtvPlaceholder;
    this.txtvPosition = txtvPosition;
    this.txtvPubDate = txtvPubDate;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeditemlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeditemlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the view detached. That way the returned root is the row itself, not
    // the parent. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.feeditemlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeditemlistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coverHolder;
      CardView coverHolder = ViewBindings.findChildViewById(rootView, id);
      if (coverHolder == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.isFavorite;
      ImageView isFavorite = ViewBindings.findChildViewById(rootView, id);
      if (isFavorite == null) {
        break missingId;
      }

      id = R.id.ivInPlaylist;
      ImageView ivInPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivInPlaylist == null) {
        break missingId;
      }

      id = R.id.ivIsVideo;
      ImageView ivIsVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVideo == null) {
        break missingId;
      }

      id = R.id.left_padding;
      LinearLayout leftPadding = ViewBindings.findChildViewById(rootView, id);
      if (leftPadding == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      // Fetched as a plain View and handed to SecondaryActionBinding.bind, which builds the nested
      // holder from that subtree. Any failure inside that call comes from the nested bind, not
      // from this method's missing-id path.
      View secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }
      SecondaryActionBinding binding_secondaryActionButton = SecondaryActionBinding.bind(secondaryActionButton);

      id = R.id.separatorIcons;
      TextView separatorIcons = ViewBindings.findChildViewById(rootView, id);
      if (separatorIcons == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusInbox;
      ImageView statusInbox = ViewBindings.findChildViewById(rootView, id);
      if (statusInbox == null) {
        break missingId;
      }

      id = R.id.txtvDuration;
      TextView txtvDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtvDuration == null) {
        break missingId;
      }

      id = R.id.txtvPlaceholder;
      TextView txtvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtvPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtvPosition;
      TextView txtvPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtvPosition == null) {
        break missingId;
      }

      id = R.id.txtvPubDate;
      TextView txtvPubDate = ViewBindings.findChildViewById(rootView, id);
      if (txtvPubDate == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-id error.
      return new FeeditemlistItemBinding((FrameLayout) rootView, container, coverHolder, dragHandle,
          imgvCover, isFavorite, ivInPlaylist, ivIsVideo, leftPadding, progress, progressBar,
          binding_secondaryActionButton, separatorIcons, size, status, statusInbox, txtvDuration,
          txtvPlaceholder, txtvPosition, txtvPubDate, txtvTitle);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names a resource instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
