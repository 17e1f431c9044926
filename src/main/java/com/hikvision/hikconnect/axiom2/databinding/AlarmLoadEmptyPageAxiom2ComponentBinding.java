/*
 * Holds a RelativeLayout root and one inner RelativeLayout. There is no inflate or bind here, so
 * callers build it through the constructor with views they already found.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlarmLoadEmptyPageAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * No checks are made; both references are stored as given.
   */
  public AlarmLoadEmptyPageAxiom2ComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout2) {
    this.rootView = rootView;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
