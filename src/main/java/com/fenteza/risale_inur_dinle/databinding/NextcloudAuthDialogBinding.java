/*
 * Binds the views of the server-address login dialog layout to typed fields, so callers avoid
 * repeated id lookups and casts. Both inflate overloads end in bind, which looks up each required
 * child by id, in a fixed order. The first absent view aborts the build with a
 * NullPointerException naming its resource. The binding holds the root and the five child views it
 * found, and it can also be built with bind on a view that was inflated elsewhere.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenteza.risale_inur_dinle.R;

public final class NextcloudAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseHostButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout loginProgressContainer;

  @NonNull
  public final TextInputEditText serverUrlText;

  @NonNull
  public final TextInputLayout serverUrlTextInput;

  private NextcloudAuthDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseHostButton, @NonNull TextView errorText,
      @NonNull LinearLayout loginProgressContainer, @NonNull TextInputEditText serverUrlText,
      @NonNull TextInputLayout serverUrlTextInput) {
    this.rootView = rootView;
    this.chooseHostButton = chooseHostButton;
    this.errorText = errorText;
    this.loginProgressContainer = loginProgressContainer;
    this.serverUrlText = serverUrlText;
    this.serverUrlTextInput = serverUrlTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextcloudAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextcloudAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root itself
    // rather than the parent, which is what bind needs to search from.
    View root = inflater.inflate(R.layout.nextcloud_auth_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with the one-argument overload this branch
      // is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextcloudAuthDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the first
    // missing view, and only that one is reported.
    missingId: {
      id = R.id.chooseHostButton;
      Button chooseHostButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseHostButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loginProgressContainer;
      LinearLayout loginProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressContainer == null) {
        break missingId;
      }

      id = R.id.serverUrlText;
      TextInputEditText serverUrlText = ViewBindings.findChildViewById(rootView, id);
      if (serverUrlText == null) {
        break missingId;
      }

      id = R.id.serverUrlTextInput;
      TextInputLayout serverUrlTextInput = ViewBindings.findChildViewById(rootView, id);
      if (serverUrlTextInput == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root type makes this cast
      // throw ClassCastException.
      return new NextcloudAuthDialogBinding((LinearLayout) rootView, chooseHostButton, errorText,
          loginProgressContainer, serverUrlText, serverUrlTextInput);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // ending in id/errorText, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
