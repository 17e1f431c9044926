package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * Holds the views of one inflated layout under a LinearLayout root. The constructor stores
 * references as given and does no null checks.
 */
public final class ActivitySirenSettingAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchItemLayout switchItemLayout1;

  @NonNull
  public final ArrowItemLayout arrowItemLayout1;

  @NonNull
  public final ArrowItemLayout arrowItemLayout2;

  @NonNull
  public final SwitchItemLayout switchItemLayout2;

  @NonNull
  public final SwitchItemLayout switchItemLayout3;

  @NonNull
  public final SwitchItemLayout switchItemLayout4;

  @NonNull
  public final SwitchItemLayout switchItemLayout5;

  @NonNull
  public final SwitchItemLayout switchItemLayout6;

  /**
   * This field is a nested binding object, not a View. Its views are reached through that object.
   */
  @NonNull
  public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHead;

  @NonNull
  public final ArrowItemLayout arrowItemLayout3;

  @NonNull
  public final ArrowItemLayout arrowItemLayout4;

  @NonNull
  public final ArrowItemLayout arrowItemLayout5;

  @NonNull
  public final ArrowItemLayout arrowItemLayout6;

  @NonNull
  public final ArrowItemLayout arrowItemLayout7;

  @NonNull
  public final ArrowItemLayout arrowItemLayout8;

  @NonNull
  public final SwitchItemLayout switchItemLayout7;

  @NonNull
  public final SwitchItemLayout switchItemLayout8;

  @NonNull
  public final SwitchItemLayout switchItemLayout9;

  @NonNull
  public final ArrowItemLayout arrowItemLayout9;

  @NonNull
  public final SwitchItemLayout switchItemLayout10;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ArrowItemLayout arrowItemLayout10;

  @NonNull
  public final ArrowItemLayout arrowItemLayout11;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SwitchItemLayout switchItemLayout11;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * This is the only VolumeItemLayout here. Its type must match its constructor parameter.
   */
  @NonNull
  public final VolumeItemLayout volumeItemLayout;

  @NonNull
  public final ArrowItemLayout arrowItemLayout12;

  /**
   * Arguments are positional, and same-typed runs sit side by side, such as switchItemLayout2 to
   * switchItemLayout6 and arrowItemLayout3 to arrowItemLayout8. A swap within a run compiles but
   * binds the wrong view.
   */
  public ActivitySirenSettingAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItemLayout switchItemLayout1,
      @NonNull ArrowItemLayout arrowItemLayout1, @NonNull ArrowItemLayout arrowItemLayout2,
      @NonNull SwitchItemLayout switchItemLayout2, @NonNull SwitchItemLayout switchItemLayout3,
      @NonNull SwitchItemLayout switchItemLayout4, @NonNull SwitchItemLayout switchItemLayout5,
      @NonNull SwitchItemLayout switchItemLayout6,
      @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHead,
      @NonNull ArrowItemLayout arrowItemLayout3, @NonNull ArrowItemLayout arrowItemLayout4,
      @NonNull ArrowItemLayout arrowItemLayout5, @NonNull ArrowItemLayout arrowItemLayout6,
      @NonNull ArrowItemLayout arrowItemLayout7, @NonNull ArrowItemLayout arrowItemLayout8,
      @NonNull SwitchItemLayout switchItemLayout7, @NonNull SwitchItemLayout switchItemLayout8,
      @NonNull SwitchItemLayout switchItemLayout9, @NonNull ArrowItemLayout arrowItemLayout9,
      @NonNull SwitchItemLayout switchItemLayout10, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull ArrowItemLayout arrowItemLayout10,
      @NonNull ArrowItemLayout arrowItemLayout11, @NonNull TitleBar titleBar,
      @NonNull SwitchItemLayout switchItemLayout11, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull View view, @NonNull VolumeItemLayout volumeItemLayout,
      @NonNull ArrowItemLayout arrowItemLayout12) {
    this.rootView = rootView;
    this.switchItemLayout1 = switchItemLayout1;
    this.arrowItemLayout1 = arrowItemLayout1;
    this.arrowItemLayout2 = arrowItemLayout2;
    this.switchItemLayout2 = switchItemLayout2;
    this.switchItemLayout3 = switchItemLayout3;
    this.switchItemLayout4 = switchItemLayout4;
    this.switchItemLayout5 = switchItemLayout5;
    this.switchItemLayout6 = switchItemLayout6;
    this.commonDeviceHead = commonDeviceHead;
    this.arrowItemLayout3 = arrowItemLayout3;
    this.arrowItemLayout4 = arrowItemLayout4;
    this.arrowItemLayout5 = arrowItemLayout5;
    this.arrowItemLayout6 = arrowItemLayout6;
    this.arrowItemLayout7 = arrowItemLayout7;
    this.arrowItemLayout8 = arrowItemLayout8;
    this.switchItemLayout7 = switchItemLayout7;
    this.switchItemLayout8 = switchItemLayout8;
    this.switchItemLayout9 = switchItemLayout9;
    this.arrowItemLayout9 = arrowItemLayout9;
    this.switchItemLayout10 = switchItemLayout10;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.arrowItemLayout10 = arrowItemLayout10;
    this.arrowItemLayout11 = arrowItemLayout11;
    this.titleBar = titleBar;
    this.switchItemLayout11 = switchItemLayout11;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view = view;
    this.volumeItemLayout = volumeItemLayout;
    this.arrowItemLayout12 = arrowItemLayout12;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root, which is the view to attach.
    return rootView;
  }
}
