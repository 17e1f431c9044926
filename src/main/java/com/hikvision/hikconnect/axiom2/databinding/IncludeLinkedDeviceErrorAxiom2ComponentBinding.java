/*
 * Binds the single required view of one inflated layout to a final field. Both inflate paths hand
 * the new root to bind, which builds the instance only after that one id is found.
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
 * View binding of layout include_linked_device_error_axiom2_component, the load-error view included as c in
 * fragment_subsys_linked_device_axiom2_component: b, the error view shown when the device list fails to load.
 */
public final class IncludeLinkedDeviceErrorAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View b;

  /**
   * Private, so bind, which has already checked the view, is the only caller.
   */
  private IncludeLinkedDeviceErrorAxiom2ComponentBinding(@NonNull View rootView,
      @NonNull View b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkedDeviceErrorAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkedDeviceErrorAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching it and added explicitly afterwards.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_linked_device_error_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeLinkedDeviceErrorAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that the message below can use it after a break.
    int id;
    missingId: {
      id = R.id.b;
      // findChildViewById searches under the root, not the root itself, so a root that carries
      // this id does not satisfy the lookup.
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Reached only when the lookup found the view; a break skips it.
      return new IncludeLinkedDeviceErrorAxiom2ComponentBinding(rootView, b);
    }
    // The numeric id becomes its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
