/*
 * Binds the player_widget layout, a FrameLayout root holding fourteen named children: playback
 * buttons, a cover image, title, progress and idle texts, and the containers that lay them out.
 * Construction goes through bind, reached directly or after either inflate method; bind looks up
 * each child in a fixed order and throws on the first one absent, so an instance exists only when
 * all fourteen were found. The fields are public and final, so callers set text, images and click
 * listeners on them directly, and getRoot returns the FrameLayout itself, which is what callers
 * add to a window or parent.
 */
package de.zensazo.antennapod.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.core.R;

public final class PlayerWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton butFastForward;

  @NonNull
  public final ImageButton butPlay;

  @NonNull
  public final ImageButton butPlayExtended;

  @NonNull
  public final ImageButton butPlaybackSpeed;

  @NonNull
  public final ImageButton butRew;

  @NonNull
  public final ImageButton butSkip;

  @NonNull
  public final LinearLayout extendedButtonsContainer;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView txtNoPlaying;

  @NonNull
  public final TextView txtvProgress;

  @NonNull
  public final TextView txtvTitle;

  @NonNull
  public final RelativeLayout widgetLayout;

  private PlayerWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageButton butFastForward,
      @NonNull ImageButton butPlay, @NonNull ImageButton butPlayExtended,
      @NonNull ImageButton butPlaybackSpeed, @NonNull ImageButton butRew,
      @NonNull ImageButton butSkip, @NonNull LinearLayout extendedButtonsContainer,
      @NonNull ImageView imgvCover, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutLeft, @NonNull TextView txtNoPlaying,
      @NonNull TextView txtvProgress, @NonNull TextView txtvTitle,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.butFastForward = butFastForward;
    this.butPlay = butPlay;
    this.butPlayExtended = butPlayExtended;
    this.butPlaybackSpeed = butPlaybackSpeed;
    this.butRew = butRew;
    this.butSkip = butSkip;
    this.extendedButtonsContainer = extendedButtonsContainer;
    this.imgvCover = imgvCover;
    this.layoutCenter = layoutCenter;
    this.layoutLeft = layoutLeft;
    this.txtNoPlaying = txtNoPlaying;
    this.txtvProgress = txtvProgress;
    this.txtvTitle = txtvTitle;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // left to the optional addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.player_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path with id still holding the failing resource. For example, if butFastForward and butPlay
    // exist but butPlayExtended does not, the third check breaks out, id equals
    // R.id.butPlayExtended, and the remaining eleven lookups never run.
    missingId: {
      id = R.id.butFastForward;
      ImageButton butFastForward = ViewBindings.findChildViewById(rootView, id);
      if (butFastForward == null) {
        break missingId;
      }

      id = R.id.butPlay;
      ImageButton butPlay = ViewBindings.findChildViewById(rootView, id);
      if (butPlay == null) {
        break missingId;
      }

      id = R.id.butPlayExtended;
      ImageButton butPlayExtended = ViewBindings.findChildViewById(rootView, id);
      if (butPlayExtended == null) {
        break missingId;
      }

      id = R.id.butPlaybackSpeed;
      ImageButton butPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (butPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.butRew;
      ImageButton butRew = ViewBindings.findChildViewById(rootView, id);
      if (butRew == null) {
        break missingId;
      }

      id = R.id.butSkip;
      ImageButton butSkip = ViewBindings.findChildViewById(rootView, id);
      if (butSkip == null) {
        break missingId;
      }

      id = R.id.extendedButtonsContainer;
      LinearLayout extendedButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedButtonsContainer == null) {
        break missingId;
      }

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; renaming layout_center in
      // the layout changes this constant, and bind stops compiling until it matches.
      id = R.id.layout_center;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.txtNoPlaying;
      TextView txtNoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPlaying == null) {
        break missingId;
      }

      id = R.id.txtvProgress;
      TextView txtvProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtvProgress == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      id = R.id.widgetLayout;
      RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another type
      // surfaces as ClassCastException, not as a missing-id error.
      return new PlayerWidgetBinding((FrameLayout) rootView, butFastForward, butPlay,
          butPlayExtended, butPlaybackSpeed, butRew, butSkip, extendedButtonsContainer, imgvCover,
          layoutCenter, layoutLeft, txtNoPlaying, txtvProgress, txtvTitle, widgetLayout);
    }
    // Reached only through a break, so id is always the child that was not found; getResourceName
    // gives a name of the form <package>:id/<entry> for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
