/*
 * Holds typed references to the views of the swipe-actions row layout so that callers need no
 * repeated id lookups. Callers either inflate the layout, which then binds it, or bind a view tree
 * that already exists. Binding looks up six child views in a fixed order and wraps the nested
 * mockEpisode view in its own FeeditemlistItemBinding. If any child is absent it stops with a
 * NullPointerException naming the first one it cannot find. The root must be a LinearLayout,
 * because bind casts it.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class SwipeactionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeButton;

  /**
   * This is a nested binding rather than a raw view, built in bind from the child with id
   * mockEpisode, so the inner views of that included row are reached through it.
   */
  @NonNull
  public final FeeditemlistItemBinding mockEpisode;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final TextView swipeActionLabel;

  @NonNull
  public final TextView swipeDirectionLabel;

  @NonNull
  public final ImageView swipeIcon;

  private SwipeactionsRowBinding(@NonNull LinearLayout rootView, @NonNull Button changeButton,
      @NonNull FeeditemlistItemBinding mockEpisode, @NonNull LinearLayout previewContainer,
      @NonNull TextView swipeActionLabel, @NonNull TextView swipeDirectionLabel,
      @NonNull ImageView swipeIcon) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.mockEpisode = mockEpisode;
    this.previewContainer = previewContainer;
    this.swipeActionLabel = swipeActionLabel;
    this.swipeDirectionLabel = swipeDirectionLabel;
    this.swipeIcon = swipeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static SwipeactionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation, because the inflater is told
   * not to attach. Attaching happens afterwards through addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static SwipeactionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipeactions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a LinearLayout. A root of another type fails with
   * ClassCastException even when every child is present.
   */
  @NonNull
  public static SwipeactionsRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.changeButton;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.mockEpisode;
      View mockEpisode = ViewBindings.findChildViewById(rootView, id);
      if (mockEpisode == null) {
        break missingId;
      }
      // The found child is wrapped as its own binding, so its inner views come through
      // FeeditemlistItemBinding rather than through fields of this class.
      FeeditemlistItemBinding binding_mockEpisode = FeeditemlistItemBinding.bind(mockEpisode);

      id = R.id.previewContainer;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.swipeActionLabel;
      TextView swipeActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeActionLabel == null) {
        break missingId;
      }

      id = R.id.swipeDirectionLabel;
      TextView swipeDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeDirectionLabel == null) {
        break missingId;
      }

      id = R.id.swipeIcon;
      ImageView swipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeIcon == null) {
        break missingId;
      }

      return new SwipeactionsRowBinding((LinearLayout) rootView, changeButton,
          binding_mockEpisode, previewContainer, swipeActionLabel, swipeDirectionLabel,
          swipeIcon);
    }
    // This is reached only by a break, so id holds the last id assigned. For example, with
    // changeButton found and mockEpisode absent, id is R.id.mockEpisode and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
