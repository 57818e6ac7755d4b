/*
 * Binds the edit_tags_dialog layout to typed fields: an icon text view, an auto-complete text
 * field with its surrounding TextInputLayout, a checkbox and a RecyclerView. The inflate overloads
 * inflate the layout and hand the root to bind. bind requires all five children and builds the
 * binding only once each is found, so no field is null afterwards. bind can also be given a view
 * inflated elsewhere.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.fenteza.risale_inur_dinle.R;

public final class EditTagsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView commonTagsInfo;

  /**
   * Looked up separately from newTagTextInput, so both views must carry their own ids in the
   * layout.
   */
  @NonNull
  public final AutoCompleteTextView newTagEditText;

  @NonNull
  public final TextInputLayout newTagTextInput;

  @NonNull
  public final CheckBox rootFolderCheckbox;

  @NonNull
  public final RecyclerView tagsRecycler;

  private EditTagsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView commonTagsInfo, @NonNull AutoCompleteTextView newTagEditText,
      @NonNull TextInputLayout newTagTextInput, @NonNull CheckBox rootFolderCheckbox,
      @NonNull RecyclerView tagsRecycler) {
    this.rootView = rootView;
    this.commonTagsInfo = commonTagsInfo;
    this.newTagEditText = newTagEditText;
    this.newTagTextInput = newTagTextInput;
    this.rootFolderCheckbox = rootFolderCheckbox;
    this.tagsRecycler = tagsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTagsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTagsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent supplies only layout parameters, and the explicit addView attaches the view.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_tags_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTagsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order and stop at the first gap. With commonTagsInfo present
    // and tagsRecycler missing, four views are found, the break fires with id holding
    // R.id.tagsRecycler, and the throw names it.
    missingId: {
      id = R.id.commonTagsInfo;
      IconTextView commonTagsInfo = ViewBindings.findChildViewById(rootView, id);
      if (commonTagsInfo == null) {
        break missingId;
      }

      id = R.id.newTagEditText;
      AutoCompleteTextView newTagEditText = ViewBindings.findChildViewById(rootView, id);
      if (newTagEditText == null) {
        break missingId;
      }

      id = R.id.newTagTextInput;
      TextInputLayout newTagTextInput = ViewBindings.findChildViewById(rootView, id);
      if (newTagTextInput == null) {
        break missingId;
      }

      id = R.id.rootFolderCheckbox;
      CheckBox rootFolderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rootFolderCheckbox == null) {
        break missingId;
      }

      id = R.id.tagsRecycler;
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, since no earlier
      // step checks its type.
      return new EditTagsDialogBinding((LinearLayout) rootView, commonTagsInfo, newTagEditText,
          newTagTextInput, rootFolderCheckbox, tagsRecycler);
    }
    // Reached only by a break. The message carries the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
