/*
 * Binds the two views of one inflated layout to final fields. Both inflate paths pass the new root
 * to bind, and bind constructs the instance only when both ids are found under it.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout include_linked_device_empty_axiom2_component, the empty view included as d in
 * fragment_subsys_linked_device_axiom2_component: b, its button, and c, the empty view shown when no device is linked.
 */
public final class IncludeLinkedDeviceEmptyAxiom2ComponentBinding implements ViewBinding {
  /**
   * Either the root that inflate created or the view the caller passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private IncludeLinkedDeviceEmptyAxiom2ComponentBinding(@NonNull View rootView,
      @NonNull View b,
      @NonNull View c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkedDeviceEmptyAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkedDeviceEmptyAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still gives the root LayoutParams from the parent's type; it is then
    // added explicitly when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_linked_device_empty_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeLinkedDeviceEmptyAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Outside the block, so the code after the block can read which lookup failed.
    int id;
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // If b and c are both absent, the break at b ends the lookups, and only b's name is
      // reported.
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // Normal exit; any break skips this return and falls to the lines below.
      return new IncludeLinkedDeviceEmptyAxiom2ComponentBinding(rootView, b, c);
    }
    // Labels and local variables live in separate Java namespaces, so this String can share the
    // label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
