/*
 * Binds the popup_bubble_view layout, a LinearLayout with a message text and a negative and a
 * positive button. bind, reached directly or through either inflate method, finds the three
 * children in order and builds the object only when all are present, so callers can set the
 * message and attach click listeners to both buttons without null checks.
 */
package de.zensazo.antennapod.core.databinding;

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

import de.zensazo.antennapod.core.R;

public final class PopupBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button balloonButtonNegative;

  @NonNull
  public final Button balloonButtonPositive;

  @NonNull
  public final TextView balloonMessage;

  private PopupBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button balloonButtonNegative, @NonNull Button balloonButtonPositive,
      @NonNull TextView balloonMessage) {
    this.rootView = rootView;
    this.balloonButtonNegative = balloonButtonNegative;
    this.balloonButtonPositive = balloonButtonPositive;
    this.balloonMessage = balloonMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching so its layout params fit that parent;
    // it is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block keeps id set to the child just searched for, so the exception
    // after it names exactly the first missing view: with balloon_button_positive absent, the
    // negative button is found, the second check breaks, and balloon_message is never looked up.
    missingId: {
      id = R.id.balloon_button_negative;
      Button balloonButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (balloonButtonNegative == null) {
        break missingId;
      }

      id = R.id.balloon_button_positive;
      Button balloonButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (balloonButtonPositive == null) {
        break missingId;
      }

      id = R.id.balloon_message;
      TextView balloonMessage = ViewBindings.findChildViewById(rootView, id);
      if (balloonMessage == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new PopupBubbleViewBinding((LinearLayout) rootView, balloonButtonNegative,
          balloonButtonPositive, balloonMessage);
    }
    // getResourceName converts the int id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
