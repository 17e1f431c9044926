/*
 * Binds the ezpm_item_file layout, a ConstraintLayout containing fileInfo and fileName TextViews
 * and a plain selectionIndicator View. The inflate overloads produce the view tree and delegate to
 * bind. bind checks the three IDs in declaration order and stops at the first one not found. A
 * returned binding therefore always holds all three children.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final View selectionIndicator;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private EzpmItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileInfo,
      @NonNull TextView fileName, @NonNull View selectionIndicator) {
    this.rootView = rootView;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no LayoutParams from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, whether or not it is attached
    // afterward.
    View root = inflater.inflate(R.layout.ezpm_item_file, parent, false);
    // Requires a non-null parent; a null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemFileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The break leaves id on the failing lookup; for example, a missing file_name stops here
    // before selection_indicator is searched.
    missingId: {
      id = R.id.file_info;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      // Typed as View, so any view class with this ID satisfies the lookup.
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout, even when all three
      // children exist.
      return new EzpmItemFileBinding((ConstraintLayout) rootView, fileInfo, fileName,
          selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
