/*
 * Holds typed references to the subscriptions screen under a RelativeLayout root. Its views are an
 * app bar and toolbar, a RecyclerView grid, a SwipeRefreshLayout, a progress bar, a filtered-feeds
 * message and a floating add button. Both inflate methods finish in bind. bind finds each of the
 * seven views in a fixed order and returns a holder only when every one is present, otherwise
 * throwing with the first missing id's resource name. The fields are final, so a holder keeps
 * pointing at the views it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenteza.risale_inur_dinle.R;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView feedsFilteredMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton subscriptionsAdd;

  @NonNull
  public final RecyclerView subscriptionsGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private FragmentSubscriptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView feedsFilteredMessage,
      @NonNull ProgressBar progressBar, @NonNull FloatingActionButton subscriptionsAdd,
      @NonNull RecyclerView subscriptionsGrid, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.feedsFilteredMessage = feedsFilteredMessage;
    this.progressBar = progressBar;
    this.subscriptionsAdd = subscriptionsAdd;
    this.subscriptionsGrid = subscriptionsGrid;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps params built without any container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that suit it, while attaching stays
    // a separate step. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants and stores its id before checking, so the break
   * always leaves the failing id in place. Lookups run in field order, from appbar to toolbar.
   */
  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.feeds_filtered_message;
      TextView feedsFilteredMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedsFilteredMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscriptions_add;
      FloatingActionButton subscriptionsAdd = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsAdd == null) {
        break missingId;
      }

      id = R.id.subscriptions_grid;
      // If both subscriptions_grid and toolbar are absent, the search stops here and the message
      // names subscriptions_grid only.
      RecyclerView subscriptionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsGrid == null) {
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

      // A root of any type other than RelativeLayout throws ClassCastException here, after all
      // lookups succeed.
      return new FragmentSubscriptionsBinding((RelativeLayout) rootView, appbar, feedsFilteredMessage,
          progressBar, subscriptionsAdd, subscriptionsGrid, swipeRefresh, toolbar);
    }
    // Converts the stored integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
