/*
 * Binds the theme-preference layout, a LinearLayout root holding dark, light and system cards,
 * each paired with a TextView. inflate creates the view tree from R.layout.theme_preference and
 * hands it to bind. bind looks up six children in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteza.risale_inur_dinle.R;

public final class ThemePreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView themeDarkCard;

  @NonNull
  public final TextView themeDarkCardRadio;

  @NonNull
  public final CardView themeLightCard;

  @NonNull
  public final TextView themeLightRadio;

  @NonNull
  public final CardView themeSystemCard;

  @NonNull
  public final TextView themeSystemRadio;

  private ThemePreferenceBinding(@NonNull LinearLayout rootView, @NonNull CardView themeDarkCard,
      @NonNull TextView themeDarkCardRadio, @NonNull CardView themeLightCard,
      @NonNull TextView themeLightRadio, @NonNull CardView themeSystemCard,
      @NonNull TextView themeSystemRadio) {
    this.rootView = rootView;
    this.themeDarkCard = themeDarkCard;
    this.themeDarkCardRadio = themeDarkCardRadio;
    this.themeLightCard = themeLightCard;
    this.themeLightRadio = themeLightRadio;
    this.themeSystemCard = themeSystemCard;
    this.themeSystemRadio = themeSystemRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves the root detached.
   */
  @NonNull
  public static ThemePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so layout params can come from it
   * without adding the view. addView then attaches only when asked, which makes a null parent
   * combined with attachToParent true fail.
   */
  @NonNull
  public static ThemePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing the message names the earliest
   * one. With both absent, themeDarkCard is reported rather than themeSystemRadio.
   */
  @NonNull
  public static ThemePreferenceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.themeDarkCard;
      CardView themeDarkCard = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkCard == null) {
        break missingId;
      }

      id = R.id.themeDarkCardRadio;
      TextView themeDarkCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkCardRadio == null) {
        break missingId;
      }

      id = R.id.themeLightCard;
      CardView themeLightCard = ViewBindings.findChildViewById(rootView, id);
      if (themeLightCard == null) {
        break missingId;
      }

      id = R.id.themeLightRadio;
      TextView themeLightRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeLightRadio == null) {
        break missingId;
      }

      id = R.id.themeSystemCard;
      CardView themeSystemCard = ViewBindings.findChildViewById(rootView, id);
      if (themeSystemCard == null) {
        break missingId;
      }

      id = R.id.themeSystemRadio;
      TextView themeSystemRadio = ViewBindings.findChildViewById(rootView, id);
      if (themeSystemRadio == null) {
        break missingId;
      }

      // All six views are non-null at this point, which matches the @NonNull fields. The root cast
      // still demands a LinearLayout root.
      return new ThemePreferenceBinding((LinearLayout) rootView, themeDarkCard, themeDarkCardRadio,
          themeLightCard, themeLightRadio, themeSystemCard, themeSystemRadio);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
