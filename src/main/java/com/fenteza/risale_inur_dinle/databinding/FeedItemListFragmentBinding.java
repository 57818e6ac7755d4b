/*
 * Binds the views of R.layout.feed_item_list_fragment, a CoordinatorLayout with an app bar,
 * collapsing toolbar, background image, toolbar, header, episode list, progress bar,
 * swipe-to-refresh container and a more-content footer. Two entries, header and moreContent, are
 * included sub-layouts. bind finds their top views by id and wraps each in its own binding class,
 * so this class exposes nested bindings rather than their inner views. bind resolves everything in
 * declaration order and throws at the first missing id, while inflate only builds the layout and
 * delegates to bind.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.core.databinding.MoreContentListFooterBinding;
import de.zensazo.antennapod.view.EpisodeItemListRecyclerView;

public final class FeedItemListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding over the view found as R.id.header; the views inside the header are reached
   * through this object.
   */
  @NonNull
  public final FeeditemlistHeaderBinding header;

  @NonNull
  public final ImageView imgvBackground;

  /**
   * Nested binding over the view found as R.id.more_content, built by
   * MoreContentListFooterBinding.bind.
   */
  @NonNull
  public final MoreContentListFooterBinding moreContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpisodeItemListRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind supplies the already built nested bindings together with the plain views.
   */
  private FeedItemListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FeeditemlistHeaderBinding header, @NonNull ImageView imgvBackground,
      @NonNull MoreContentListFooterBinding moreContent, @NonNull ProgressBar progressBar,
      @NonNull EpisodeItemListRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.imgvBackground = imgvBackground;
    this.moreContent = moreContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the CoordinatorLayout root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.feed_item_list_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Resource ids here mix styles, such as collapsing_toolbar and more_content, while the
      // fields use camel case; the id, not the field name, must match the layout.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the included layout's top view is checked here. Its inner views are looked up inside
      // FeeditemlistHeaderBinding.bind, and any failure there is thrown from that call rather than
      // through this method's missing-view message.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      FeeditemlistHeaderBinding binding_header = FeeditemlistHeaderBinding.bind(header);

      id = R.id.imgvBackground;
      ImageView imgvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgvBackground == null) {
        break missingId;
      }

      id = R.id.more_content;
      View moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }
      // Same two-step pattern as the header: find the included top view, then let its own binding
      // resolve the rest.
      MoreContentListFooterBinding binding_moreContent = MoreContentListFooterBinding.bind(moreContent);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpisodeItemListRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FeedItemListFragmentBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, binding_header, imgvBackground, binding_moreContent, progressBar,
          recyclerView, swipeRefresh, toolbar);
    }
    // id names the last lookup attempted; for example, it is R.id.imgvBackground if appBar,
    // collapsing_toolbar and header were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
