package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
    // Returns the LinearLayout root, not deviceConfigView.
    return rootView;
  }
}
