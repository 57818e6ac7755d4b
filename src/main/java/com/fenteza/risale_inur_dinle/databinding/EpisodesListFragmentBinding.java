/*
 * Gives typed access to the views of the episodes list layout, whose top element is a
 * RelativeLayout holding an app bar, toolbar, swipe-to-refresh container, episode list, progress
 * bar and information text. inflate creates R.layout.episodes_list_fragment and hands its top view
 * to bind. bind resolves the six children by id in declaration order, then either returns a
 * complete binding or throws naming the first view it could not find.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.EpisodeItemListRecyclerView;

public final class EpisodesListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpisodeItemListRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtvInformation;

  /**
   * Reachable only from bind, so a constructed binding never holds a null view.
   */
  private EpisodesListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ProgressBar progressBar,
      @NonNull EpisodeItemListRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtvInformation) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.txtvInformation = txtvInformation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached layout: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the layout; with attach set to true it would return parent
    // instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.episodes_list_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not an EpisodeItemListRecyclerView throws ClassCastException rather than
      // taking the missing-view path.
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

      id = R.id.txtvInformation;
      TextView txtvInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtvInformation == null) {
        break missingId;
      }

      return new EpisodesListFragmentBinding((RelativeLayout) rootView, appbar, progressBar,
          recyclerView, swipeRefresh, toolbar, txtvInformation);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, it
    // holds R.id.swipeRefresh when appbar, progressBar and recyclerView were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
