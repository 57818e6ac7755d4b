/*
 * Wraps the speed_select_dialog layout as typed fields: a LinearLayout root holding a Chip, a
 * RecyclerView and a PlaybackSpeedSeekBar. Either inflate overload ends in bind. bind looks up the
 * three children in order and throws on the first one absent. A returned binding therefore always
 * has all three fields set.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.PlaybackSpeedSeekBar;

public final class SpeedSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip addCurrentSpeedChip;

  @NonNull
  public final RecyclerView selectedSpeedsGrid;

  @NonNull
  public final PlaybackSpeedSeekBar speedSeekBar;

  private SpeedSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Chip addCurrentSpeedChip, @NonNull RecyclerView selectedSpeedsGrid,
      @NonNull PlaybackSpeedSeekBar speedSeekBar) {
    this.rootView = rootView;
    this.addCurrentSpeedChip = addCurrentSpeedChip;
    this.selectedSpeedsGrid = selectedSpeedsGrid;
    this.speedSeekBar = speedSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params. Attaching afterwards, when asked, keeps the value
    // passed to bind as the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.speed_select_dialog, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSelectDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      // The layout ids here use underscores while the fields use camel case, so renaming one does
      // not rename the other.
      id = R.id.add_current_speed_chip;
      Chip addCurrentSpeedChip = ViewBindings.findChildViewById(rootView, id);
      if (addCurrentSpeedChip == null) {
        break missingId;
      }

      id = R.id.selected_speeds_grid;
      RecyclerView selectedSpeedsGrid = ViewBindings.findChildViewById(rootView, id);
      if (selectedSpeedsGrid == null) {
        break missingId;
      }

      id = R.id.speed_seek_bar;
      PlaybackSpeedSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException, and only after
      // all three children were found.
      return new SpeedSelectDialogBinding((LinearLayout) rootView, addCurrentSpeedChip,
          selectedSpeedsGrid, speedSeekBar);
    }
    // Example: with the chip present but the grid absent, id equals R.id.selected_speeds_grid and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
