/*
 * Holds typed references to the views of the episode filter dialog layout, whose top element is a
 * ScrollView. Callers get an instance only through inflate or bind: inflate builds
 * R.layout.episode_filter_dialog and passes its top view to bind, which looks up each required
 * child by id and constructs the binding. If any child is missing, bind throws instead of
 * returning a partly filled object.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenteza.risale_inur_dinle.R;

public final class EpisodeFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox durationCheckBox;

  @NonNull
  public final EditText episodeFilterDurationText;

  @NonNull
  public final RadioButton excludeRadio;

  @NonNull
  public final RadioButton includeRadio;

  @NonNull
  public final RecyclerView termsRecycler;

  @NonNull
  public final TextInputLayout termsTextInput;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private EpisodeFilterDialogBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox durationCheckBox, @NonNull EditText episodeFilterDurationText,
      @NonNull RadioButton excludeRadio, @NonNull RadioButton includeRadio,
      @NonNull RecyclerView termsRecycler, @NonNull TextInputLayout termsTextInput) {
    this.rootView = rootView;
    this.durationCheckBox = durationCheckBox;
    this.episodeFilterDurationText = episodeFilterDurationText;
    this.excludeRadio = excludeRadio;
    this.includeRadio = includeRadio;
    this.termsRecycler = termsRecycler;
    this.termsTextInput = termsTextInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own top view rather than parent; with
    // true, bind would receive parent and its ScrollView cast would fail.
    View root = inflater.inflate(R.layout.episode_filter_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out to the throw below with id
    // still naming that view. For example, if durationCheckBox is found but
    // episodeFilterDurationText is not, the message names episodeFilterDurationText.
    missingId: {
      id = R.id.durationCheckBox;
      CheckBox durationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (durationCheckBox == null) {
        break missingId;
      }

      id = R.id.episodeFilterDurationText;
      EditText episodeFilterDurationText = ViewBindings.findChildViewById(rootView, id);
      if (episodeFilterDurationText == null) {
        break missingId;
      }

      id = R.id.excludeRadio;
      RadioButton excludeRadio = ViewBindings.findChildViewById(rootView, id);
      if (excludeRadio == null) {
        break missingId;
      }

      id = R.id.includeRadio;
      RadioButton includeRadio = ViewBindings.findChildViewById(rootView, id);
      if (includeRadio == null) {
        break missingId;
      }

      id = R.id.termsRecycler;
      RecyclerView termsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (termsRecycler == null) {
        break missingId;
      }

      id = R.id.termsTextInput;
      TextInputLayout termsTextInput = ViewBindings.findChildViewById(rootView, id);
      if (termsTextInput == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ScrollView top element; any other view type
      // throws ClassCastException here.
      return new EpisodeFilterDialogBinding((ScrollView) rootView, durationCheckBox,
          episodeFilterDurationText, excludeRadio, includeRadio, termsRecycler, termsTextInput);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
