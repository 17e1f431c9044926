/*
 * Holds 52 views of one layout under a LinearLayout root: 18 switch rows, 19 arrow rows, five text
 * views and four linear layouts. It also holds one each of a button, relative layout, volume row,
 * title bar, plain view and nested header binding. Nothing here inflates or searches a layout, so
 * a caller must find every view and pass it to the single constructor. That constructor copies
 * each argument into the same-named final field. Callers then read the public fields directly, and
 * getRoot returns the first argument.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

public final class ActivityKeyPadSettingAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields appear in the same order as the constructor parameters and the assignments, so adding a
   * view means inserting it at the same position in all three places.
   */
  @NonNull
  public final SwitchItemLayout switchItemLayout1;

  @NonNull
  public final SwitchItemLayout switchItemLayout2;

  @NonNull
  public final ArrowItemLayout arrowItemLayout1;

  @NonNull
  public final SwitchItemLayout switchItemLayout3;

  @NonNull
  public final SwitchItemLayout switchItemLayout4;

  @NonNull
  public final SwitchItemLayout switchItemLayout5;

  @NonNull
  public final SwitchItemLayout switchItemLayout6;

  @NonNull
  public final ArrowItemLayout arrowItemLayout2;

  @NonNull
  public final SwitchItemLayout switchItemLayout7;

  @NonNull
  public final SwitchItemLayout switchItemLayout8;

  @NonNull
  public final SwitchItemLayout switchItemLayout9;

  @NonNull
  public final SwitchItemLayout switchItemLayout10;

  @NonNull
  public final SwitchItemLayout switchItemLayout11;

  /**
   * The single Button among the bound views; it sits between switchItemLayout11 and
   * switchItemLayout12 in the argument order.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final SwitchItemLayout switchItemLayout12;

  @NonNull
  public final SwitchItemLayout switchItemLayout13;

  /**
   * Stores a second binding object rather than a View, so the caller must build that binding
   * before calling this constructor.
   */
  @NonNull
  public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHead;

  @NonNull
  public final ArrowItemLayout arrowItemLayout3;

  @NonNull
  public final ArrowItemLayout arrowItemLayout4;

  @NonNull
  public final SwitchItemLayout switchItemLayout14;

  @NonNull
  public final ArrowItemLayout arrowItemLayout5;

  @NonNull
  public final ArrowItemLayout arrowItemLayout6;

  @NonNull
  public final ArrowItemLayout arrowItemLayout7;

  @NonNull
  public final ArrowItemLayout arrowItemLayout8;

  @NonNull
  public final SwitchItemLayout switchItemLayout15;

  /**
   * The only field whose type comes from the hik.common.os.axalarmmodule package; the other custom
   * row types come from this module's view and widget packages.
   */
  @NonNull
  public final VolumeItemLayout volumeItemLayout;

  @NonNull
  public final SwitchItemLayout switchItemLayout16;

  @NonNull
  public final ArrowItemLayout arrowItemLayout9;

  @NonNull
  public final ArrowItemLayout arrowItemLayout10;

  /**
   * linearLayout1 to linearLayout4 are four consecutive LinearLayout arguments (31st to 34th),
   * another run where position alone decides which view each field gets.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ArrowItemLayout arrowItemLayout11;

  @NonNull
  public final SwitchItemLayout switchItemLayout17;

  @NonNull
  public final ArrowItemLayout arrowItemLayout12;

  @NonNull
  public final ArrowItemLayout arrowItemLayout13;

  @NonNull
  public final ArrowItemLayout arrowItemLayout14;

  @NonNull
  public final ArrowItemLayout arrowItemLayout15;

  /**
   * The only RelativeLayout among the fields, passed as the 41st constructor argument.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ArrowItemLayout arrowItemLayout16;

  @NonNull
  public final ArrowItemLayout arrowItemLayout17;

  @NonNull
  public final SwitchItemLayout switchItemLayout18;

  @NonNull
  public final TitleBar titleBar;

  /**
   * textView1 to textView4 are consecutive (46th to 49th arguments), while textView5 comes after
   * arrowItemLayout18 as the 51st.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ArrowItemLayout arrowItemLayout18;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ArrowItemLayout arrowItemLayout19;

  /**
   * Takes 53 arguments in a fixed order and checks none of them, so a null passed here ends up in
   * a field marked NonNull. The numeric suffixes count within each type in parameter order. For
   * example, arrowItemLayout1 is the fourth argument and arrowItemLayout2 the ninth, with
   * switchItemLayout3 to switchItemLayout6 in between. Runs of one type, such as switchItemLayout7
   * to switchItemLayout11, accept swapped arguments without a compile error and bind each field to
   * the wrong view.
   */
  public ActivityKeyPadSettingAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItemLayout switchItemLayout1,
      @NonNull SwitchItemLayout switchItemLayout2, @NonNull ArrowItemLayout arrowItemLayout1,
      @NonNull SwitchItemLayout switchItemLayout3, @NonNull SwitchItemLayout switchItemLayout4,
      @NonNull SwitchItemLayout switchItemLayout5, @NonNull SwitchItemLayout switchItemLayout6,
      @NonNull ArrowItemLayout arrowItemLayout2, @NonNull SwitchItemLayout switchItemLayout7,
      @NonNull SwitchItemLayout switchItemLayout8, @NonNull SwitchItemLayout switchItemLayout9,
      @NonNull SwitchItemLayout switchItemLayout10, @NonNull SwitchItemLayout switchItemLayout11,
      @NonNull Button button, @NonNull SwitchItemLayout switchItemLayout12,
      @NonNull SwitchItemLayout switchItemLayout13,
      @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHead,
      @NonNull ArrowItemLayout arrowItemLayout3, @NonNull ArrowItemLayout arrowItemLayout4,
      @NonNull SwitchItemLayout switchItemLayout14, @NonNull ArrowItemLayout arrowItemLayout5,
      @NonNull ArrowItemLayout arrowItemLayout6, @NonNull ArrowItemLayout arrowItemLayout7,
      @NonNull ArrowItemLayout arrowItemLayout8, @NonNull SwitchItemLayout switchItemLayout15,
      @NonNull VolumeItemLayout volumeItemLayout, @NonNull SwitchItemLayout switchItemLayout16,
      @NonNull ArrowItemLayout arrowItemLayout9, @NonNull ArrowItemLayout arrowItemLayout10,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull ArrowItemLayout arrowItemLayout11, @NonNull SwitchItemLayout switchItemLayout17,
      @NonNull ArrowItemLayout arrowItemLayout12, @NonNull ArrowItemLayout arrowItemLayout13,
      @NonNull ArrowItemLayout arrowItemLayout14, @NonNull ArrowItemLayout arrowItemLayout15,
      @NonNull RelativeLayout relativeLayout, @NonNull ArrowItemLayout arrowItemLayout16,
      @NonNull ArrowItemLayout arrowItemLayout17, @NonNull SwitchItemLayout switchItemLayout18,
      @NonNull TitleBar titleBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull ArrowItemLayout arrowItemLayout18, @NonNull TextView textView5, @NonNull View view,
      @NonNull ArrowItemLayout arrowItemLayout19) {
    // Plain reference copies in parameter order; no view is looked up, measured or attached here.
    this.rootView = rootView;
    this.switchItemLayout1 = switchItemLayout1;
    this.switchItemLayout2 = switchItemLayout2;
    this.arrowItemLayout1 = arrowItemLayout1;
    this.switchItemLayout3 = switchItemLayout3;
    this.switchItemLayout4 = switchItemLayout4;
    this.switchItemLayout5 = switchItemLayout5;
    this.switchItemLayout6 = switchItemLayout6;
    this.arrowItemLayout2 = arrowItemLayout2;
    this.switchItemLayout7 = switchItemLayout7;
    this.switchItemLayout8 = switchItemLayout8;
    this.switchItemLayout9 = switchItemLayout9;
    this.switchItemLayout10 = switchItemLayout10;
    this.switchItemLayout11 = switchItemLayout11;
    this.button = button;
    this.switchItemLayout12 = switchItemLayout12;
    this.switchItemLayout13 = switchItemLayout13;
    this.commonDeviceHead = commonDeviceHead;
    this.arrowItemLayout3 = arrowItemLayout3;
    this.arrowItemLayout4 = arrowItemLayout4;
    this.switchItemLayout14 = switchItemLayout14;
    this.arrowItemLayout5 = arrowItemLayout5;
    this.arrowItemLayout6 = arrowItemLayout6;
    this.arrowItemLayout7 = arrowItemLayout7;
    this.arrowItemLayout8 = arrowItemLayout8;
    this.switchItemLayout15 = switchItemLayout15;
    this.volumeItemLayout = volumeItemLayout;
    this.switchItemLayout16 = switchItemLayout16;
    this.arrowItemLayout9 = arrowItemLayout9;
    this.arrowItemLayout10 = arrowItemLayout10;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.arrowItemLayout11 = arrowItemLayout11;
    this.switchItemLayout17 = switchItemLayout17;
    this.arrowItemLayout12 = arrowItemLayout12;
    this.arrowItemLayout13 = arrowItemLayout13;
    this.arrowItemLayout14 = arrowItemLayout14;
    this.arrowItemLayout15 = arrowItemLayout15;
    this.relativeLayout = relativeLayout;
    this.arrowItemLayout16 = arrowItemLayout16;
    this.arrowItemLayout17 = arrowItemLayout17;
    this.switchItemLayout18 = switchItemLayout18;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.arrowItemLayout18 = arrowItemLayout18;
    this.textView5 = textView5;
    this.view = view;
    this.arrowItemLayout19 = arrowItemLayout19;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that was passed as rootView.
    return rootView;
  }
}
