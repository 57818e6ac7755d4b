/*
 * Binds the typed views of the feed preview screen: the spinner, labels, images, card, list,
 * progress bar, checkbox and two buttons. The inflate overloads always inflate detached and hand
 * the root to bind. bind resolves twelve children by id in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that carries that view's resource name. The
 * root doubles as the transparentBackground field, so the constructor receives the same
 * LinearLayout twice.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class OnlinefeedviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner alternateUrlsSpinner;

  @NonNull
  public final TextView authorLabel;

  @NonNull
  public final CheckBox autoDownloadCheckBox;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout feedDisplayContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button stopPreviewButton;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView titleLabel;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout transparentBackground;

  private OnlinefeedviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner alternateUrlsSpinner, @NonNull TextView authorLabel,
      @NonNull CheckBox autoDownloadCheckBox, @NonNull ImageView backgroundImage,
      @NonNull CardView card, @NonNull ImageView coverImage,
      @NonNull LinearLayout feedDisplayContainer, @NonNull ListView listView,
      @NonNull ProgressBar progressBar, @NonNull Button stopPreviewButton,
      @NonNull Button subscribeButton, @NonNull TextView titleLabel,
      @NonNull LinearLayout transparentBackground) {
    this.rootView = rootView;
    this.alternateUrlsSpinner = alternateUrlsSpinner;
    this.authorLabel = authorLabel;
    this.autoDownloadCheckBox = autoDownloadCheckBox;
    this.backgroundImage = backgroundImage;
    this.card = card;
    this.coverImage = coverImage;
    this.feedDisplayContainer = feedDisplayContainer;
    this.listView = listView;
    this.progressBar = progressBar;
    this.stopPreviewButton = stopPreviewButton;
    this.subscribeButton = subscribeButton;
    this.titleLabel = titleLabel;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinefeedviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinefeedviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps inflate returning the layout root even when a parent is
    // given; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.onlinefeedview_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinefeedviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from the spinner through the title label; if, say, both card and listView are
    // absent, only card is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.alternate_urls_spinner;
      Spinner alternateUrlsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (alternateUrlsSpinner == null) {
        break missingId;
      }

      id = R.id.author_label;
      TextView authorLabel = ViewBindings.findChildViewById(rootView, id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.autoDownloadCheckBox;
      CheckBox autoDownloadCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadCheckBox == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.feed_display_container;
      LinearLayout feedDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedDisplayContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      // The lookup's generic return type is checked against ListView here, so a view of another
      // class under this id fails with ClassCastException rather than being treated as missing.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stopPreviewButton;
      Button stopPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (stopPreviewButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // No lookup is needed because this id names the root element itself, and a child search from
      // the root would not match the root.
      LinearLayout transparentBackground = (LinearLayout) rootView;

      // The cast requires the layout root to be a LinearLayout, which also holds for
      // transparentBackground above.
      return new OnlinefeedviewActivityBinding((LinearLayout) rootView, alternateUrlsSpinner,
          authorLabel, autoDownloadCheckBox, backgroundImage, card, coverImage, feedDisplayContainer,
          listView, progressBar, stopPreviewButton, subscribeButton, titleLabel,
          transparentBackground);
    }
    // Only reached by a break, so id still holds the value that failed; getResourceName throws if
    // that id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
