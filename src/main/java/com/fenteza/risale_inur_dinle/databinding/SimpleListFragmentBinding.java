/*
 * Wraps the simple_list_fragment layout as typed fields: a CoordinatorLayout root holding an
 * AppBarLayout, a MaterialToolbar, a ProgressBar and an EpisodeItemListRecyclerView. Both inflate
 * overloads lead to bind, and callers can also pass an already inflated view to bind directly.
 * bind looks up every child once, so later access needs no further lookups. If a child is absent,
 * it fails at once and names the first one it could not find.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

import de.zensazo.antennapod.view.EpisodeItemListRecyclerView;

/**
 * Only bind can create instances, because the constructor is private; every field is final and set
 * to a non-null view at construction.
 */
public final class SimpleListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final EpisodeItemListRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private SimpleListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ProgressBar progLoading,
      @NonNull EpisodeItemListRecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progLoading = progLoading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and passes parent only so the root gets layout params suited to it;
    // attaching separately below means bind always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.simple_list_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progLoading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpisodeItemListRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a root of any other type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new SimpleListFragmentBinding((CoordinatorLayout) rootView, appbar, progLoading,
          recyclerView, toolbar);
    }
    // id still holds the lookup that failed. For example, if progLoading is absent, appbar was
    // found, id was left at R.id.progLoading, and the message ends with that id's resource name,
    // in the form package:id/progLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
