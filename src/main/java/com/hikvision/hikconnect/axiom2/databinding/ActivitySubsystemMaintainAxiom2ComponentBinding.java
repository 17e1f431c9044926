/*
 * Wraps a layout whose LinearLayout root contains a title bar and nothing else that is bound.
 * inflate inflates the layout and calls bind, bind finds the title bar and constructs the object,
 * and getRoot returns the root.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

public final class ActivitySubsystemMaintainAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  public ActivitySubsystemMaintainAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsystemMaintainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes get no layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsystemMaintainAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value at the layout root. A true attachToParent
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subsystem_maintain_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the title bar by its id; throws NullPointerException naming it when it is missing. */
  @NonNull
  public static ActivitySubsystemMaintainAxiom2ComponentBinding bind(@NonNull View rootView) {
    int id = R.id.title_bar;
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivitySubsystemMaintainAxiom2ComponentBinding((LinearLayout) rootView, titleBar);
  }
}
