/*
 * Gives typed access to the download_log_fragment layout: a list, a loading progress bar and a
 * toolbar under a RelativeLayout root. The inflate overloads inflate the layout and pass its root
 * to bind. bind finds each child and builds the binding only when all three exist, so the public
 * fields are never null in a returned object.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

public final class DownloadLogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final MaterialToolbar toolbar;

  private DownloadLogFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull ProgressBar progLoading, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.progLoading = progLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent supply layout
    // parameters in both cases. Passing attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.download_log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list, then progLoading, then toolbar. If list and toolbar were both missing, id
    // still holds R.id.list at the break, so the error names list.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progLoading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new DownloadLogFragmentBinding((RelativeLayout) rootView, list, progLoading, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
