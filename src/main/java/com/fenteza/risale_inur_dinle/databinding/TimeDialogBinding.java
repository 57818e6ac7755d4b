/*
 * Gives typed access to the views of the time dialog layout: three check boxes, an EditText, five
 * buttons, a TextView and the two LinearLayout sections timeDisplay and timeSetup. inflate builds
 * the tree from R.layout.time_dialog and passes it to bind. bind fetches all thirteen children by
 * id in declaration order and constructs the binding only if each one exists. The constructor is
 * private, so inflate and bind are the only ways to get an instance, and every public field of an
 * instance is non-null.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class TimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShakeToReset;

  @NonNull
  public final CheckBox cbVibrate;

  /**
   * chAutoEnable is bound from R.id.chAutoEnable. Its prefix differs from the cb fields, but it is
   * still a CheckBox.
   */
  @NonNull
  public final CheckBox chAutoEnable;

  @NonNull
  public final Button changeTimes;

  @NonNull
  public final Button disableSleeptimerButton;

  /**
   * This is an EditText, so its text is raw user input. The binding applies no parsing or range
   * checks to it.
   */
  @NonNull
  public final EditText etxtTime;

  @NonNull
  public final Button extendSleepFiveMinutesButton;

  @NonNull
  public final Button extendSleepTenMinutesButton;

  @NonNull
  public final Button extendSleepTwentyMinutesButton;

  @NonNull
  public final Button setSleeptimerButton;

  @NonNull
  public final TextView time;

  /**
   * timeDisplay and timeSetup are always bound together. The binding does not set which of the two
   * is visible.
   */
  @NonNull
  public final LinearLayout timeDisplay;

  @NonNull
  public final LinearLayout timeSetup;

  private TimeDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbShakeToReset,
      @NonNull CheckBox cbVibrate, @NonNull CheckBox chAutoEnable, @NonNull Button changeTimes,
      @NonNull Button disableSleeptimerButton, @NonNull EditText etxtTime,
      @NonNull Button extendSleepFiveMinutesButton, @NonNull Button extendSleepTenMinutesButton,
      @NonNull Button extendSleepTwentyMinutesButton, @NonNull Button setSleeptimerButton,
      @NonNull TextView time, @NonNull LinearLayout timeDisplay, @NonNull LinearLayout timeSetup) {
    this.rootView = rootView;
    this.cbShakeToReset = cbShakeToReset;
    this.cbVibrate = cbVibrate;
    this.chAutoEnable = chAutoEnable;
    this.changeTimes = changeTimes;
    this.disableSleeptimerButton = disableSleeptimerButton;
    this.etxtTime = etxtTime;
    this.extendSleepFiveMinutesButton = extendSleepFiveMinutesButton;
    this.extendSleepTenMinutesButton = extendSleepTenMinutesButton;
    this.extendSleepTwentyMinutesButton = extendSleepTwentyMinutesButton;
    this.setSleeptimerButton = setSleeptimerButton;
    this.time = time;
    this.timeDisplay = timeDisplay;
    this.timeSetup = timeSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent, so the returned root is
   * detached.
   */
  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, since the inflater is told not to attach. When
   * attachToParent is true, parent must be non-null, because the root is then added with addView.
   */
  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as the root is a LinearLayout and every id
   * below exists under it.
   */
  @NonNull
  public static TimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cbShakeToReset;
      CheckBox cbShakeToReset = ViewBindings.findChildViewById(rootView, id);
      if (cbShakeToReset == null) {
        break missingId;
      }

      id = R.id.cbVibrate;
      CheckBox cbVibrate = ViewBindings.findChildViewById(rootView, id);
      if (cbVibrate == null) {
        break missingId;
      }

      id = R.id.chAutoEnable;
      CheckBox chAutoEnable = ViewBindings.findChildViewById(rootView, id);
      if (chAutoEnable == null) {
        break missingId;
      }

      id = R.id.changeTimes;
      Button changeTimes = ViewBindings.findChildViewById(rootView, id);
      if (changeTimes == null) {
        break missingId;
      }

      id = R.id.disableSleeptimerButton;
      Button disableSleeptimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disableSleeptimerButton == null) {
        break missingId;
      }

      id = R.id.etxtTime;
      EditText etxtTime = ViewBindings.findChildViewById(rootView, id);
      if (etxtTime == null) {
        break missingId;
      }

      id = R.id.extendSleepFiveMinutesButton;
      Button extendSleepFiveMinutesButton = ViewBindings.findChildViewById(rootView, id);
      if (extendSleepFiveMinutesButton == null) {
        break missingId;
      }

      id = R.id.extendSleepTenMinutesButton;
      Button extendSleepTenMinutesButton = ViewBindings.findChildViewById(rootView, id);
      if (extendSleepTenMinutesButton == null) {
        break missingId;
      }

      id = R.id.extendSleepTwentyMinutesButton;
      Button extendSleepTwentyMinutesButton = ViewBindings.findChildViewById(rootView, id);
      if (extendSleepTwentyMinutesButton == null) {
        break missingId;
      }

      id = R.id.setSleeptimerButton;
      Button setSleeptimerButton = ViewBindings.findChildViewById(rootView, id);
      if (setSleeptimerButton == null) {
        break missingId;
      }

      // The id named time is looked up like the others. A missing TextView with that id aborts the
      // whole bind, even when the other twelve views were found.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeDisplay;
      LinearLayout timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.timeSetup;
      LinearLayout timeSetup = ViewBindings.findChildViewById(rootView, id);
      if (timeSetup == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type, such as two of the Buttons, would still compile but would bind the wrong fields.
      return new TimeDialogBinding((LinearLayout) rootView, cbShakeToReset, cbVibrate, chAutoEnable,
          changeTimes, disableSleeptimerButton, etxtTime, extendSleepFiveMinutesButton,
          extendSleepTenMinutesButton, extendSleepTwentyMinutesButton, setSleeptimerButton, time,
          timeDisplay, timeSetup);
    }
    // id still holds the lookup that failed. For example, if every view up to changeTimes is found
    // and disableSleeptimerButton is not, the message names disableSleeptimerButton, and the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
