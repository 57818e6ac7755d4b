/*
 * Binds the per-feed playback speed dialog layout: a speed label, a PlaybackSpeedSeekBar and a
 * checkbox, held under a LinearLayout root. Inflating goes through bind, which finds the three
 * children by id in order. If any child is missing, bind throws a NullPointerException naming the
 * first missing id. The fields are final and set once in the private constructor, so a binding
 * always holds all three views.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.PlaybackSpeedSeekBar;

public final class PlaybackSpeedFeedSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSpeedLabel;

  /**
   * Typed as the custom PlaybackSpeedSeekBar from another package, so the layout element under
   * this id must be that class or a subclass.
   */
  @NonNull
  public final PlaybackSpeedSeekBar seekBar;

  @NonNull
  public final CheckBox useGlobalCheckbox;

  private PlaybackSpeedFeedSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentSpeedLabel, @NonNull PlaybackSpeedSeekBar seekBar,
      @NonNull CheckBox useGlobalCheckbox) {
    this.rootView = rootView;
    this.currentSpeedLabel = currentSpeedLabel;
    this.seekBar = seekBar;
    this.useGlobalCheckbox = useGlobalCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSpeedFeedSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSpeedFeedSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that bind gets the dialog's root view; attaching, if
    // requested, happens afterwards.
    View root = inflater.inflate(R.layout.playback_speed_feed_setting_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSpeedFeedSettingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.currentSpeedLabel;
      TextView currentSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedLabel == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The view found under seekBar is checked against PlaybackSpeedSeekBar on assignment, so a
      // plain SeekBar in the layout fails with ClassCastException instead of breaking to the
      // missing-id path.
      PlaybackSpeedSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.useGlobalCheckbox;
      CheckBox useGlobalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useGlobalCheckbox == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new PlaybackSpeedFeedSettingDialogBinding((LinearLayout) rootView, currentSpeedLabel,
          seekBar, useGlobalCheckbox);
    }
    // id still holds the lookup that failed, for example useGlobalCheckbox if only the checkbox is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
