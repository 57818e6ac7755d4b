/*
 * Wraps the subscription_selection_activity layout as typed fields: a LinearLayout root with a
 * CardView, a divider, a ListView, a Button and a MaterialToolbar. inflate passes the inflated
 * root to bind. bind resolves the five children in order, then reuses the root itself as
 * transparentBackground. A returned binding has every field set; otherwise a NullPointerException
 * names the first absent child.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

public final class SubscriptionSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button shortcutBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout transparentBackground;

  private SubscriptionSelectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull View divider, @NonNull ListView list,
      @NonNull Button shortcutBtn, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout transparentBackground) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.list = list;
    this.shortcutBtn = shortcutBtn;
    this.toolbar = toolbar;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done separately so the root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.subscription_selection_activity, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSelectionActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shortcutBtn;
      Button shortcutBtn = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Placed after the lookups, so a root that is not a LinearLayout throws ClassCastException
      // only once all five children exist.
      LinearLayout transparentBackground = (LinearLayout) rootView;

      return new SubscriptionSelectionActivityBinding((LinearLayout) rootView, card, divider, list,
          shortcutBtn, toolbar, transparentBackground);
    }
    // Example: if the list is absent, card and divider were found, id is R.id.list, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
