/*
 * Gives typed access to the two children of the ezpm_item_debug layout, an arrow ImageView and a
 * name TextView, under a ConstraintLayout root. inflate builds the tree and bind looks up
 * arrow_icon, then debug_name. A binding is returned only when both are found; otherwise a
 * NullPointerException names the missing ID.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

public final class EzpmItemDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView debugName;

  /**
   * Private, so bind is the single entry point and every field is non-null.
   */
  private EzpmItemDebugBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView debugName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.debugName = debugName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; bind depends on
    // receiving that root.
    View root = inflater.inflate(R.layout.ezpm_item_debug, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemDebugBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If arrow_icon is absent the block exits with id still set to it, and debug_name is never
    // checked.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.debug_name;
      TextView debugName = ViewBindings.findChildViewById(rootView, id);
      if (debugName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is a different type.
      return new EzpmItemDebugBinding((ConstraintLayout) rootView, arrowIcon, debugName);
    }
    // Turns the int ID into its resource name, such as "package:id/debug_name", so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
