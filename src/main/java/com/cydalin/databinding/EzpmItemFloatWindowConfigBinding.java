package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * Holds typed references for the ezpm_item_float_window_config layout: a Switch and a title
 * TextView under a ConstraintLayout root. inflate creates the tree without attaching it and calls
 * bind. bind resolves float_window_switch, then item_title, and throws a NullPointerException
 * naming the first one missing.
 */
public final class EzpmItemFloatWindowConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch floatWindowSwitch;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so every instance comes from bind with both fields found.
   */
  private EzpmItemFloatWindowConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch floatWindowSwitch, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.floatWindowSwitch = floatWindowSwitch;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmItemFloatWindowConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmItemFloatWindowConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root view itself for bind; the optional attach is done manually
    // below.
    View root = inflater.inflate(R.layout.ezpm_item_float_window_config, parent, false);
    // Calling with true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmItemFloatWindowConfigBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // On a missing float_window_switch the block exits at once, so item_title is not looked up and
    // id names the switch.
    missingId: {
      id = R.id.float_window_switch;
      Switch floatWindowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowSwitch == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new EzpmItemFloatWindowConfigBinding((ConstraintLayout) rootView, floatWindowSwitch,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
