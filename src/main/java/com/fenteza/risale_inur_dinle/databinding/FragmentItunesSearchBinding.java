/*
 * Holds typed references to a search screen laid out in a RelativeLayout. It has an app bar with a
 * toolbar, a grid view, a progress bar, a retry button and three text views, one of them using the
 * platform empty id. Callers reach bind through either inflate method or directly with an inflated
 * root. bind checks all eight ids in a fixed order and either returns a complete holder or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

public final class FragmentItunesSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button butRetry;

  /**
   * Bound through the platform id android.R.id.empty, not an app id, so the layout must declare
   * this view with that platform id.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchPoweredBy;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtvError;

  private FragmentItunesSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button butRetry, @NonNull TextView empty,
      @NonNull GridView gridView, @NonNull ProgressBar progressBar,
      @NonNull TextView searchPoweredBy, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtvError) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.butRetry = butRetry;
    this.empty = empty;
    this.gridView = gridView;
    this.progressBar = progressBar;
    this.searchPoweredBy = searchPoweredBy;
    this.toolbar = toolbar;
    this.txtvError = txtvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItunesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout params are then not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItunesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root layout params that fit
    // parent, yet returns the root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_itunes_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItunesSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.butRetry;
      Button butRetry = ViewBindings.findChildViewById(rootView, id);
      if (butRetry == null) {
        break missingId;
      }

      // Because this is a platform id, a missing view here produces a message with a name in the
      // android package, such as android:id/empty.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_powered_by;
      TextView searchPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (searchPoweredBy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtvError;
      TextView txtvError = ViewBindings.findChildViewById(rootView, id);
      if (txtvError == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentItunesSearchBinding((RelativeLayout) rootView, appbar, butRetry, empty,
          gridView, progressBar, searchPoweredBy, toolbar, txtvError);
    }
    // getResourceName resolves whichever id was current at the break. For example, if txtvError
    // alone is missing, id still holds R.id.txtvError and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
