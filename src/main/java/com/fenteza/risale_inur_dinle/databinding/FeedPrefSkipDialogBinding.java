/*
 * Binds the skip dialog layout, a LinearLayout with two labelled text fields for an intro value
 * and an end value. inflate builds R.layout.feed_pref_skip_dialog and hands its top view to bind.
 * bind finds the four children by id and returns a binding only if all of them are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class FeedPrefSkipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etxtSkipEnd;

  @NonNull
  public final EditText etxtSkipIntro;

  @NonNull
  public final TextView labelSkipEnd;

  @NonNull
  public final TextView labelSkipIntro;

  /**
   * Private, so all four views are non-null in any instance.
   */
  private FeedPrefSkipDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etxtSkipEnd,
      @NonNull EditText etxtSkipIntro, @NonNull TextView labelSkipEnd,
      @NonNull TextView labelSkipIntro) {
    this.rootView = rootView;
    this.etxtSkipEnd = etxtSkipEnd;
    this.etxtSkipIntro = etxtSkipIntro;
    this.labelSkipEnd = labelSkipEnd;
    this.labelSkipIntro = labelSkipIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPrefSkipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPrefSkipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off, inflate returns the LinearLayout root that bind expects, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.feed_pref_skip_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPrefSkipDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order here decides which id is reported when several are missing. etxtSkipEnd is checked
    // before etxtSkipIntro, so if both are absent, only etxtSkipEnd is named.
    missingId: {
      id = R.id.etxtSkipEnd;
      EditText etxtSkipEnd = ViewBindings.findChildViewById(rootView, id);
      if (etxtSkipEnd == null) {
        break missingId;
      }

      id = R.id.etxtSkipIntro;
      EditText etxtSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (etxtSkipIntro == null) {
        break missingId;
      }

      id = R.id.labelSkipEnd;
      TextView labelSkipEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelSkipEnd == null) {
        break missingId;
      }

      id = R.id.labelSkipIntro;
      TextView labelSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelSkipIntro == null) {
        break missingId;
      }

      // The top view must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FeedPrefSkipDialogBinding((LinearLayout) rootView, etxtSkipEnd, etxtSkipIntro,
          labelSkipEnd, labelSkipIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
