/*
 * Binds the video player layout, whose root is a FrameLayout, to typed fields for its controls,
 * labels, seek bar, progress bar and video view. inflate builds the tree from
 * R.layout.videoplayer_activity and hands it to bind. bind looks up thirteen children by id in a
 * fixed order and reuses the root itself as videoPlayerContainer. It either returns a complete
 * binding or throws a NullPointerException naming the first absent id. The custom PlayButton and
 * AspectRatioVideoView are found by the same generic lookup as the platform widgets.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.AspectRatioVideoView;
import de.zensazo.antennapod.view.PlayButton;

public final class VideoplayerActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same instance that videoPlayerContainer holds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomControlsContainer;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final ImageButton fastForwardButton;

  @NonNull
  public final PlayButton playButton;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final SeekBar sbPosition;

  @NonNull
  public final CardView seekCardView;

  @NonNull
  public final TextView seekPositionLabel;

  @NonNull
  public final ImageView skipAnimationImage;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of looking
   * up a child.
   */
  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final AspectRatioVideoView videoView;

  private VideoplayerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomControlsContainer, @NonNull LinearLayout controlsContainer,
      @NonNull TextView durationLabel, @NonNull ImageButton fastForwardButton,
      @NonNull PlayButton playButton, @NonNull TextView positionLabel,
      @NonNull ProgressBar progressBar, @NonNull ImageButton rewindButton,
      @NonNull SeekBar sbPosition, @NonNull CardView seekCardView,
      @NonNull TextView seekPositionLabel, @NonNull ImageView skipAnimationImage,
      @NonNull FrameLayout videoPlayerContainer, @NonNull AspectRatioVideoView videoView) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.controlsContainer = controlsContainer;
    this.durationLabel = durationLabel;
    this.fastForwardButton = fastForwardButton;
    this.playButton = playButton;
    this.positionLabel = positionLabel;
    this.progressBar = progressBar;
    this.rewindButton = rewindButton;
    this.sbPosition = sbPosition;
    this.seekCardView = seekCardView;
    this.seekPositionLabel = seekPositionLabel;
    this.skipAnimationImage = skipAnimationImage;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which returns a detached root.
   */
  @NonNull
  public static VideoplayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so that layout params can be derived, with attach set to false. The
   * addView call afterwards means a null parent with attachToParent true fails.
   */
  @NonNull
  public static VideoplayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.videoplayer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. It is cast twice, once for videoPlayerContainer and once for
   * rootView in the constructor call.
   */
  @NonNull
  public static VideoplayerActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomControlsContainer;
      LinearLayout bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.fastForwardButton;
      ImageButton fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      // findChildViewById is generic, so the assignment gives the result the type PlayButton. A
      // view of another class with this id fails with a ClassCastException instead of taking the
      // break to the error path.
      PlayButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.positionLabel;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.sbPosition;
      SeekBar sbPosition = ViewBindings.findChildViewById(rootView, id);
      if (sbPosition == null) {
        break missingId;
      }

      id = R.id.seekCardView;
      CardView seekCardView = ViewBindings.findChildViewById(rootView, id);
      if (seekCardView == null) {
        break missingId;
      }

      id = R.id.seekPositionLabel;
      TextView seekPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (seekPositionLabel == null) {
        break missingId;
      }

      id = R.id.skipAnimationImage;
      ImageView skipAnimationImage = ViewBindings.findChildViewById(rootView, id);
      if (skipAnimationImage == null) {
        break missingId;
      }

      // There is no lookup here and id does not change. The container is the root itself, so it
      // cannot be missing, and a later failure still reports its own id.
      FrameLayout videoPlayerContainer = (FrameLayout) rootView;

      // videoView is checked last, after the root is reused. If only this view is absent, id is
      // R.id.videoView when the break happens.
      id = R.id.videoView;
      AspectRatioVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoplayerActivityBinding((FrameLayout) rootView, bottomControlsContainer,
          controlsContainer, durationLabel, fastForwardButton, playButton, positionLabel,
          progressBar, rewindButton, sbPosition, seekCardView, seekPositionLabel, skipAnimationImage,
          videoPlayerContainer, videoView);
    }
    // The message names the entry of the first failed lookup. For example, with
    // bottomControlsContainer found and controlsContainer absent, it names controlsContainer, and
    // none of the later ids are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
