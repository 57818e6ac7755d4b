/*
 * Binds the views of the external player layout, whose top element is a LinearLayout carrying a
 * play button, progress bar, cover image and title and author text. inflate builds
 * R.layout.external_player_fragment and passes its top view to bind. bind resolves the children by
 * id and throws at the first one it cannot find, naming its id.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.PlayButton;

public final class ExternalPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayButton butPlay;

  @NonNull
  public final ProgressBar episodeProgress;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final TextView txtvAuthor;

  @NonNull
  public final TextView txtvTitle;

  /**
   * bind passes the same object as rootView and fragmentLayout, so either one refers to the top
   * view.
   */
  private ExternalPlayerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PlayButton butPlay, @NonNull ProgressBar episodeProgress,
      @NonNull LinearLayout fragmentLayout, @NonNull ImageView imgvCover,
      @NonNull TextView txtvAuthor, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.butPlay = butPlay;
    this.episodeProgress = episodeProgress;
    this.fragmentLayout = fragmentLayout;
    this.imgvCover = imgvCover;
    this.txtvAuthor = txtvAuthor;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, so it returns the layout's own top view, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.external_player_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalPlayerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.butPlay;
      PlayButton butPlay = ViewBindings.findChildViewById(rootView, id);
      if (butPlay == null) {
        break missingId;
      }

      id = R.id.episodeProgress;
      ProgressBar episodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (episodeProgress == null) {
        break missingId;
      }

      // The top view itself is used as fragmentLayout instead of being searched for. It needs no
      // null check because rootView is required non-null, and a top view that is not a
      // LinearLayout already fails at this cast.
      LinearLayout fragmentLayout = (LinearLayout) rootView;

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

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      // Repeats the cast done for fragmentLayout, so by this point the top view is known to be a
      // LinearLayout.
      return new ExternalPlayerFragmentBinding((LinearLayout) rootView, butPlay, episodeProgress,
          fragmentLayout, imgvCover, txtvAuthor, txtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
