/*
 * Holds a LinearLayout root and one more LinearLayout. No inflate or bind exists here, so
 * instances come only from the constructor with views the caller supplies.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlarmLoadEmptyPageSmallAxiomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  public AlarmLoadEmptyPageSmallAxiomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root, not the inner linearLayout.
    return rootView;
  }
}
