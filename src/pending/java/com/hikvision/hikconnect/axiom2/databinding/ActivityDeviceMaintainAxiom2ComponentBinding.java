package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;

public final class ActivityDeviceMaintainAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityDeviceMaintainAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout passed in as rootView.
    return rootView;
  }
}
