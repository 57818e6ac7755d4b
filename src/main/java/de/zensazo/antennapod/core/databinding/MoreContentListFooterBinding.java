/*
 * Wraps the inflated more_content_list_footer layout, whose root is a LinearLayout, and keeps
 * direct references to its expand image and progress bar. Both inflate methods end in bind, and
 * bind can also be called on a view already in hand; bind checks every required child before
 * building the object, so each public field is set once and never null afterwards.
 */
package de.zensazo.antennapod.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.zensazo.antennapod.core.R;

public final class MoreContentListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  /**
   * Refers to the same object as rootView, because the root of the layout carries this id, so bind
   * casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout moreContentListFooter;

  @NonNull
  public final ProgressBar progBar;

  private MoreContentListFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExpand,
      @NonNull LinearLayout moreContentListFooter, @NonNull ProgressBar progBar) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.moreContentListFooter = moreContentListFooter;
    this.progBar = progBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreContentListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreContentListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view yet; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.more_content_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreContentListFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before testing the result, so a break leaves id naming the first
    // missing child and later lookups are skipped.
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-id error.
      LinearLayout moreContentListFooter = (LinearLayout) rootView;

      id = R.id.progBar;
      ProgressBar progBar = ViewBindings.findChildViewById(rootView, id);
      if (progBar == null) {
        break missingId;
      }

      return new MoreContentListFooterBinding((LinearLayout) rootView, imgExpand,
          moreContentListFooter, progBar);
    }
    // getResourceName turns the int id into a readable name such as <package>:id/progBar for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
