/*
 * Wraps the views of the cover_fragment layout in one object, so callers reach each widget through
 * a typed final field instead of repeated lookups. Both inflate overloads end in bind. bind checks
 * that every required child exists, then passes them all to the private constructor. The
 * constructor is reached only after every check passes, so each field is non-null for the
 * binding's lifetime. Callers either inflate the layout through this class or pass an already
 * inflated root to bind.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class CoverFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as coverFragment, since bind builds both from the
   * one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton butNextChapter;

  @NonNull
  public final ImageButton butPrevChapter;

  @NonNull
  public final LinearLayout chapterButton;

  @NonNull
  public final TextView chaptersLabel;

  @NonNull
  public final LinearLayout coverFragment;

  @NonNull
  public final LinearLayout coverFragmentTextContainer;

  @NonNull
  public final ConstraintLayout coverHolder;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final LinearLayout episodeDetails;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final LinearLayout openDescription;

  @NonNull
  public final TextView shownotesLabel;

  @NonNull
  public final TextView txtvEpisodeTitle;

  @NonNull
  public final TextView txtvPodcastTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * present. It just stores the references and does no checks of its own.
   */
  private CoverFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton butNextChapter,
      @NonNull ImageButton butPrevChapter, @NonNull LinearLayout chapterButton,
      @NonNull TextView chaptersLabel, @NonNull LinearLayout coverFragment,
      @NonNull LinearLayout coverFragmentTextContainer, @NonNull ConstraintLayout coverHolder,
      @NonNull ImageView descriptionIcon, @NonNull LinearLayout episodeDetails,
      @NonNull ImageView imgvCover, @NonNull LinearLayout openDescription,
      @NonNull TextView shownotesLabel, @NonNull TextView txtvEpisodeTitle,
      @NonNull TextView txtvPodcastTitle) {
    this.rootView = rootView;
    this.butNextChapter = butNextChapter;
    this.butPrevChapter = butPrevChapter;
    this.chapterButton = chapterButton;
    this.chaptersLabel = chaptersLabel;
    this.coverFragment = coverFragment;
    this.coverFragmentTextContainer = coverFragmentTextContainer;
    this.coverHolder = coverHolder;
    this.descriptionIcon = descriptionIcon;
    this.episodeDetails = episodeDetails;
    this.imgvCover = imgvCover;
    this.openDescription = openDescription;
    this.shownotesLabel = shownotesLabel;
    this.txtvEpisodeTitle = txtvEpisodeTitle;
    this.txtvPodcastTitle = txtvPodcastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from any container. Use the
   * three-argument form when the view will sit in a known parent.
   */
  @NonNull
  public static CoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so here the parent only supplies
    // layout parameters and the addView below does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // view's id, so the exception below names exactly the first missing view.
    int id;
    // Breaking out of this labeled block is the only path to the throw. Passing every check
    // returns from inside the block.
    missingId: {
      // Checks run in this fixed order. For example, if both chapter buttons were absent, the
      // break fires at butNextChapter and the message names only that id.
      id = R.id.butNextChapter;
      ImageButton butNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (butNextChapter == null) {
        break missingId;
      }

      id = R.id.butPrevChapter;
      ImageButton butPrevChapter = ViewBindings.findChildViewById(rootView, id);
      if (butPrevChapter == null) {
        break missingId;
      }

      id = R.id.chapterButton;
      LinearLayout chapterButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterButton == null) {
        break missingId;
      }

      id = R.id.chapters_label;
      TextView chaptersLabel = ViewBindings.findChildViewById(rootView, id);
      if (chaptersLabel == null) {
        break missingId;
      }

      // No lookup here: coverFragment is the root itself, cast to LinearLayout. A root of another
      // type fails with ClassCastException, but only after the four lookups above have passed.
      LinearLayout coverFragment = (LinearLayout) rootView;

      id = R.id.cover_fragment_text_container;
      LinearLayout coverFragmentTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverFragmentTextContainer == null) {
        break missingId;
      }

      id = R.id.coverHolder;
      ConstraintLayout coverHolder = ViewBindings.findChildViewById(rootView, id);
      if (coverHolder == null) {
        break missingId;
      }

      id = R.id.description_icon;
      ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIcon == null) {
        break missingId;
      }

      id = R.id.episode_details;
      LinearLayout episodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (episodeDetails == null) {
        break missingId;
      }

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.openDescription;
      LinearLayout openDescription = ViewBindings.findChildViewById(rootView, id);
      if (openDescription == null) {
        break missingId;
      }

      id = R.id.shownotes_label;
      TextView shownotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (shownotesLabel == null) {
        break missingId;
      }

      id = R.id.txtvEpisodeTitle;
      TextView txtvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.txtvPodcastTitle;
      TextView txtvPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvPodcastTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so two fields point at the same view.
      return new CoverFragmentBinding((LinearLayout) rootView, butNextChapter, butPrevChapter,
          chapterButton, chaptersLabel, coverFragment, coverFragmentTextContainer, coverHolder,
          descriptionIcon, episodeDetails, imgvCover, openDescription, shownotesLabel,
          txtvEpisodeTitle, txtvPodcastTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
