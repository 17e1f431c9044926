/*
 * Implements ViewBinding with no view fields and no inflate or bind; getRoot yields null.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTimeSelectAxiom2ComponentBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
