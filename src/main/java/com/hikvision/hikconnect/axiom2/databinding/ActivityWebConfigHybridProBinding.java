/*
 * Inflates a layout with a LinearLayout root and binds its single DeviceConfigView. inflate loads
 * the layout and calls bind, which finds the view by id and builds the binding that callers read
 * through deviceConfigView and getRoot.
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

import hik.common.os.deviceconfigwebview.DeviceConfigView;

/**
 * Holds a LinearLayout root and the project's DeviceConfigView. The binding only keeps
 * the reference and never configures that view.
 */
public final class ActivityWebConfigHybridProBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DeviceConfigView deviceConfigView;

  public ActivityWebConfigHybridProBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceConfigView deviceConfigView) {
    this.rootView = rootView;
    this.deviceConfigView = deviceConfigView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebConfigHybridProBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is left unattached and gets no layout params from
    // its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebConfigHybridProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned view is always the
    // root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_config_hybrid_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebConfigHybridProBinding bind(@NonNull View rootView) {
    // Only this one id is checked. A missing view throws NullPointerException naming it, and a
    // view of another class under the id throws ClassCastException at the assignment.
    int id = R.id.device_config_view;
    DeviceConfigView deviceConfigView = ViewBindings.findChildViewById(rootView, id);
    if (deviceConfigView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityWebConfigHybridProBinding((LinearLayout) rootView, deviceConfigView);
  }
}
