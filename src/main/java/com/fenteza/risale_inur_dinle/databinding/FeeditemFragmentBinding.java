/*
 * Holds the feeditem_fragment view tree as one object with a final field for each required child,
 * including a ShownotesWebView and a CircularProgressBar from other packages. inflate creates the
 * tree from R.layout.feeditem_fragment and passes its root to bind, which can also wrap a tree
 * built elsewhere. bind looks up the IDs in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The root itself is exposed twice, once through getRoot() and once
 * as contentRoot.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.ui.common.CircularProgressBar;
import de.zensazo.antennapod.view.ShownotesWebView;

public final class FeeditemFragmentBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it receives to RelativeLayout, so the layout must have
   * one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout butAction1;

  @NonNull
  public final ImageView butAction1Icon;

  @NonNull
  public final TextView butAction1Text;

  @NonNull
  public final LinearLayout butAction2;

  @NonNull
  public final ImageView butAction2Icon;

  @NonNull
  public final TextView butAction2Text;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * The same object as rootView. bind takes it from the root by a cast, not by ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgvCover;

  @NonNull
  public final TextView noMediaLabel;

  @NonNull
  public final ProgressBar progbarLoading;

  @NonNull
  public final TextView separatorIcons;

  @NonNull
  public final TextView txtvDuration;

  @NonNull
  public final TextView txtvPodcast;

  @NonNull
  public final TextView txtvPublished;

  @NonNull
  public final TextView txtvTitle;

  @NonNull
  public final ShownotesWebView webvDescription;

  /**
   * Private and called only by bind once all lookups have succeeded, so every field is non-null
   * and fixed for the life of the binding.
   */
  private FeeditemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout butAction1, @NonNull ImageView butAction1Icon,
      @NonNull TextView butAction1Text, @NonNull LinearLayout butAction2,
      @NonNull ImageView butAction2Icon, @NonNull TextView butAction2Text,
      @NonNull CircularProgressBar circularProgressBar, @NonNull RelativeLayout contentRoot,
      @NonNull LinearLayout header, @NonNull ImageView imgvCover, @NonNull TextView noMediaLabel,
      @NonNull ProgressBar progbarLoading, @NonNull TextView separatorIcons,
      @NonNull TextView txtvDuration, @NonNull TextView txtvPodcast, @NonNull TextView txtvPublished,
      @NonNull TextView txtvTitle, @NonNull ShownotesWebView webvDescription) {
    this.rootView = rootView;
    this.butAction1 = butAction1;
    this.butAction1Icon = butAction1Icon;
    this.butAction1Text = butAction1Text;
    this.butAction2 = butAction2;
    this.butAction2Icon = butAction2Icon;
    this.butAction2Text = butAction2Text;
    this.circularProgressBar = circularProgressBar;
    this.contentRoot = contentRoot;
    this.header = header;
    this.imgvCover = imgvCover;
    this.noMediaLabel = noMediaLabel;
    this.progbarLoading = progbarLoading;
    this.separatorIcons = separatorIcons;
    this.txtvDuration = txtvDuration;
    this.txtvPodcast = txtvPodcast;
    this.txtvPublished = txtvPublished;
    this.txtvTitle = txtvTitle;
    this.webvDescription = webvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The caller must place getRoot() into a container
   * itself, and the root gets no layout params from one.
   */
  @NonNull
  public static FeeditemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater can create layout params that suit it, while attaching
   * waits until addView so bind always works on the returned root. attachToParent true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FeeditemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feeditem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block works as an early exit: id is set before each lookup, and any null result
   * breaks to the throw with id still holding that ID. findChildViewById looks only among the
   * descendants of rootView, so it would not return the root, and contentRoot is taken from the
   * root directly. Example: with butAction1 through butAction2Text present but circularProgressBar
   * absent, the break leaves id as R.id.circularProgressBar and the later IDs are not checked.
   */
  @NonNull
  public static FeeditemFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.butAction1;
      LinearLayout butAction1 = ViewBindings.findChildViewById(rootView, id);
      if (butAction1 == null) {
        break missingId;
      }

      id = R.id.butAction1Icon;
      ImageView butAction1Icon = ViewBindings.findChildViewById(rootView, id);
      if (butAction1Icon == null) {
        break missingId;
      }

      id = R.id.butAction1Text;
      TextView butAction1Text = ViewBindings.findChildViewById(rootView, id);
      if (butAction1Text == null) {
        break missingId;
      }

      id = R.id.butAction2;
      LinearLayout butAction2 = ViewBindings.findChildViewById(rootView, id);
      if (butAction2 == null) {
        break missingId;
      }

      id = R.id.butAction2Icon;
      ImageView butAction2Icon = ViewBindings.findChildViewById(rootView, id);
      if (butAction2Icon == null) {
        break missingId;
      }

      id = R.id.butAction2Text;
      TextView butAction2Text = ViewBindings.findChildViewById(rootView, id);
      if (butAction2Text == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // This cast happens before header and the rest are checked. A root that is not a
      // RelativeLayout therefore fails here with a ClassCastException, after the first seven
      // lookups have passed.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgvCover;
      ImageView imgvCover = ViewBindings.findChildViewById(rootView, id);
      if (imgvCover == null) {
        break missingId;
      }

      id = R.id.noMediaLabel;
      TextView noMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (noMediaLabel == null) {
        break missingId;
      }

      id = R.id.progbarLoading;
      ProgressBar progbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progbarLoading == null) {
        break missingId;
      }

      id = R.id.separatorIcons;
      TextView separatorIcons = ViewBindings.findChildViewById(rootView, id);
      if (separatorIcons == null) {
        break missingId;
      }

      id = R.id.txtvDuration;
      TextView txtvDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtvDuration == null) {
        break missingId;
      }

      id = R.id.txtvPodcast;
      TextView txtvPodcast = ViewBindings.findChildViewById(rootView, id);
      if (txtvPodcast == null) {
        break missingId;
      }

      id = R.id.txtvPublished;
      TextView txtvPublished = ViewBindings.findChildViewById(rootView, id);
      if (txtvPublished == null) {
        break missingId;
      }

      id = R.id.txtvTitle;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      id = R.id.webvDescription;
      ShownotesWebView webvDescription = ViewBindings.findChildViewById(rootView, id);
      if (webvDescription == null) {
        break missingId;
      }

      // The first argument casts rootView again. It is the same object as contentRoot, so both
      // fields refer to one view.
      return new FeeditemFragmentBinding((RelativeLayout) rootView, butAction1, butAction1Icon,
          butAction1Text, butAction2, butAction2Icon, butAction2Text, circularProgressBar,
          contentRoot, header, imgvCover, noMediaLabel, progbarLoading, separatorIcons, txtvDuration,
          txtvPodcast, txtvPublished, txtvTitle, webvDescription);
    }
    // id holds the ID whose lookup failed. getResourceName turns it into a readable resource name,
    // and the NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
