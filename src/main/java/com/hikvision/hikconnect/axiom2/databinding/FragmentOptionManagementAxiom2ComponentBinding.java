package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.GroupLayout;

/**
 * Holds the root and 79 named child views. There is no bind method here, so every reference must
 * come through the constructor. Most containers are LinearLayouts, but a few children have other
 * types, noted below.
 */
public final class FragmentOptionManagementAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final TextView head1Namegroup;

  @NonNull
  public final TextView head2Num;

  @NonNull
  public final TextView head3Family;

  /**
   * headTab is the only RelativeLayout child. Code that casts each head view to LinearLayout must
   * leave it out.
   */
  @NonNull
  public final RelativeLayout headTab;

  /**
   * ll0 is a separate view from llOptionPwd and from the llHead and llItem rows.
   */
  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final TextView llHeadPeripheralAreaSetting;

  @NonNull
  public final LinearLayout llHeadTouchKeySetting;

  @NonNull
  public final TextView llHeadTouchkeyCount;

  @NonNull
  public final ImageView llHeadTouchkeyCountIv;

  @NonNull
  public final LinearLayout llItemPeripheralAreaSetting;

  @NonNull
  public final ImageView llItemPeripheralAreaSettingIv;

  @NonNull
  public final LinearLayout llItemTouchAreaSetting;

  @NonNull
  public final ImageView llItemTouchKeySettingIv;

  @NonNull
  public final LinearLayout llItemTouchKeySettingTwo;

  @NonNull
  public final ImageView llItemTouchKeySettingTwoIv;

  @NonNull
  public final LinearLayout llOptionPwd;

  /**
   * menu1 and menu2 are GroupLayout, not LinearLayout like menu3, menu10 and menu11. Do not treat
   * all numbered menus as one type.
   */
  @NonNull
  public final GroupLayout menu1;

  @NonNull
  public final LinearLayout menu11;

  @NonNull
  public final TextView menu11Tv;

  @NonNull
  public final GroupLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final TextView menu3Tv;

  /**
   * menuIv11 through menuIv101 are ten separate ImageViews. The number in each name is part of the
   * name, not an index, so they cannot be walked in a loop.
   */
  @NonNull
  public final ImageView menuIv11;

  @NonNull
  public final ImageView menuIv21;

  @NonNull
  public final ImageView menuIv31;

  @NonNull
  public final ImageView menuIv41;

  @NonNull
  public final ImageView menuIv51;

  @NonNull
  public final ImageView menuIv61;

  @NonNull
  public final ImageView menuIv71;

  @NonNull
  public final ImageView menuIv81;

  @NonNull
  public final ImageView menuIv91;

  @NonNull
  public final ImageView menuIv101;

  /**
   * menu10 comes after menuIv101, out of numeric order with menu1, menu3 and menu11. Its
   * constructor argument sits in that same position.
   */
  @NonNull
  public final LinearLayout menu10;

  /**
   * menuChangeSn, menuChangeSnIv and menuChangeSnLayout are three distinct fields. A change to one
   * does not update the others.
   */
  @NonNull
  public final LinearLayout menuChangeSn;

  /**
   * The same split applies to menuChimeSetting, menuChimeSettingIv and menuChimeSettingLayout.
   */
  @NonNull
  public final LinearLayout menuChimeSetting;

  @NonNull
  public final LinearLayout menuFaultSetting;

  @NonNull
  public final LinearLayout menuKeypadManager;

  @NonNull
  public final LinearLayout menuKeypadWallpaper;

  @NonNull
  public final LinearLayout menuLanguageSetting;

  @NonNull
  public final LinearLayout menuScreenBrightness;

  @NonNull
  public final LinearLayout menuSystemFault;

  @NonNull
  public final LinearLayout menuTouchkeyTheme;

  @NonNull
  public final LinearLayout menuUpgrade;

  @NonNull
  public final LinearLayout menuVersions;

  @NonNull
  public final LinearLayout menuWlan;

  @NonNull
  public final LinearLayout menuWlanAp;

  @NonNull
  public final LinearLayout menuWlanCfg;

  @NonNull
  public final LinearLayout menuWlanPptpGet;

  @NonNull
  public final LinearLayout menuWlanPptpSet;

  @NonNull
  public final LinearLayout menuWlanStaCfg;

  @NonNull
  public final LinearLayout menuWlanStaManager;

  /**
   * The "Two" fields, here and for the touch key rows, are views of their own. They are not
   * aliases of the plain fields.
   */
  @NonNull
  public final LinearLayout menuWlanStaManagerTwo;

  @NonNull
  public final LinearLayout menuWlanWps;

  @NonNull
  public final LinearLayout menuWorkMode;

  @NonNull
  public final ImageView menuWorkModeAdvanceIv;

  @NonNull
  public final LinearLayout menuWorkModeAdvanceLayout;

  @NonNull
  public final ImageView menuWorkModeBasicIv;

  @NonNull
  public final LinearLayout menuWorkModeBasicLayout;

  @NonNull
  public final ImageView menuWorkModeExtraIv;

  @NonNull
  public final LinearLayout menuWorkModeExtraLayout;

  /**
   * menuseekbar1 is the only SeekBar. Its position and range are read from this view, not from any
   * menu container.
   */
  @NonNull
  public final SeekBar menuseekbar1;

  @NonNull
  public final ImageView menuChangeSnIv;

  @NonNull
  public final LinearLayout menuChangeSnLayout;

  @NonNull
  public final ImageView menuChimeSettingIv;

  @NonNull
  public final LinearLayout menuChimeSettingLayout;

  @NonNull
  public final TextView tvMenuChangeSnTitle;

  @NonNull
  public final TextView tvMenuChangeSnSubtitle;

  @NonNull
  public final TextView tvMenuChimeSettingTitle;

  @NonNull
  public final TextView tvMenuChimeSettingSubtitle;

  @NonNull
  public final TextView tvMenuVersionsTitle;

  @NonNull
  public final TextView tvMenuVersionsSubtitle;

  @NonNull
  public final TextView tvMenuWorkModeTitle;

  @NonNull
  public final TextView tvMenuWorkModeSubtitle;

  /**
   * txtItemTouchKeySetting is a TextView. Its icon and container are the separate Iv and Layout
   * fields that follow it.
   */
  @NonNull
  public final TextView txtItemTouchKeySetting;

  @NonNull
  public final ImageView txtItemTouchKeySettingIv;

  @NonNull
  public final LinearLayout txtItemTouchKeySettingLayout;

  @NonNull
  public final ImageView txtItemTouchKeySettingTwoIv;

  @NonNull
  public final LinearLayout txtItemTouchKeySettingTwoLayout;

  /**
   * Takes 80 arguments by position, and most are LinearLayout, ImageView or TextView. A swap
   * between two of the same type compiles and silently binds the wrong view. Two GroupLayout
   * arguments and one SeekBar argument are the only ones the compiler can catch out of place.
   */
  public FragmentOptionManagementAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout head, @NonNull TextView head1Namegroup, @NonNull TextView head2Num,
      @NonNull TextView head3Family, @NonNull RelativeLayout headTab, @NonNull LinearLayout ll0,
      @NonNull TextView llHeadPeripheralAreaSetting, @NonNull LinearLayout llHeadTouchKeySetting,
      @NonNull TextView llHeadTouchkeyCount, @NonNull ImageView llHeadTouchkeyCountIv,
      @NonNull LinearLayout llItemPeripheralAreaSetting,
      @NonNull ImageView llItemPeripheralAreaSettingIv, @NonNull LinearLayout llItemTouchAreaSetting,
      @NonNull ImageView llItemTouchKeySettingIv, @NonNull LinearLayout llItemTouchKeySettingTwo,
      @NonNull ImageView llItemTouchKeySettingTwoIv, @NonNull LinearLayout llOptionPwd,
      @NonNull GroupLayout menu1, @NonNull LinearLayout menu11, @NonNull TextView menu11Tv,
      @NonNull GroupLayout menu2, @NonNull LinearLayout menu3, @NonNull TextView menu3Tv,
      @NonNull ImageView menuIv11, @NonNull ImageView menuIv21, @NonNull ImageView menuIv31,
      @NonNull ImageView menuIv41, @NonNull ImageView menuIv51, @NonNull ImageView menuIv61,
      @NonNull ImageView menuIv71, @NonNull ImageView menuIv81, @NonNull ImageView menuIv91,
      @NonNull ImageView menuIv101, @NonNull LinearLayout menu10, @NonNull LinearLayout menuChangeSn,
      @NonNull LinearLayout menuChimeSetting, @NonNull LinearLayout menuFaultSetting,
      @NonNull LinearLayout menuKeypadManager, @NonNull LinearLayout menuKeypadWallpaper,
      @NonNull LinearLayout menuLanguageSetting, @NonNull LinearLayout menuScreenBrightness,
      @NonNull LinearLayout menuSystemFault, @NonNull LinearLayout menuTouchkeyTheme,
      @NonNull LinearLayout menuUpgrade, @NonNull LinearLayout menuVersions,
      @NonNull LinearLayout menuWlan, @NonNull LinearLayout menuWlanAp,
      @NonNull LinearLayout menuWlanCfg, @NonNull LinearLayout menuWlanPptpGet,
      @NonNull LinearLayout menuWlanPptpSet, @NonNull LinearLayout menuWlanStaCfg,
      @NonNull LinearLayout menuWlanStaManager, @NonNull LinearLayout menuWlanStaManagerTwo,
      @NonNull LinearLayout menuWlanWps, @NonNull LinearLayout menuWorkMode,
      @NonNull ImageView menuWorkModeAdvanceIv, @NonNull LinearLayout menuWorkModeAdvanceLayout,
      @NonNull ImageView menuWorkModeBasicIv, @NonNull LinearLayout menuWorkModeBasicLayout,
      @NonNull ImageView menuWorkModeExtraIv, @NonNull LinearLayout menuWorkModeExtraLayout,
      @NonNull SeekBar menuseekbar1, @NonNull ImageView menuChangeSnIv,
      @NonNull LinearLayout menuChangeSnLayout, @NonNull ImageView menuChimeSettingIv,
      @NonNull LinearLayout menuChimeSettingLayout, @NonNull TextView tvMenuChangeSnTitle,
      @NonNull TextView tvMenuChangeSnSubtitle, @NonNull TextView tvMenuChimeSettingTitle,
      @NonNull TextView tvMenuChimeSettingSubtitle, @NonNull TextView tvMenuVersionsTitle,
      @NonNull TextView tvMenuVersionsSubtitle, @NonNull TextView tvMenuWorkModeTitle,
      @NonNull TextView tvMenuWorkModeSubtitle, @NonNull TextView txtItemTouchKeySetting,
      @NonNull ImageView txtItemTouchKeySettingIv,
      @NonNull LinearLayout txtItemTouchKeySettingLayout,
      @NonNull ImageView txtItemTouchKeySettingTwoIv,
      @NonNull LinearLayout txtItemTouchKeySettingTwoLayout) {
    this.rootView = rootView;
    this.head = head;
    this.head1Namegroup = head1Namegroup;
    this.head2Num = head2Num;
    this.head3Family = head3Family;
    this.headTab = headTab;
    this.ll0 = ll0;
    this.llHeadPeripheralAreaSetting = llHeadPeripheralAreaSetting;
    this.llHeadTouchKeySetting = llHeadTouchKeySetting;
    this.llHeadTouchkeyCount = llHeadTouchkeyCount;
    this.llHeadTouchkeyCountIv = llHeadTouchkeyCountIv;
    this.llItemPeripheralAreaSetting = llItemPeripheralAreaSetting;
    this.llItemPeripheralAreaSettingIv = llItemPeripheralAreaSettingIv;
    this.llItemTouchAreaSetting = llItemTouchAreaSetting;
    this.llItemTouchKeySettingIv = llItemTouchKeySettingIv;
    this.llItemTouchKeySettingTwo = llItemTouchKeySettingTwo;
    this.llItemTouchKeySettingTwoIv = llItemTouchKeySettingTwoIv;
    this.llOptionPwd = llOptionPwd;
    this.menu1 = menu1;
    this.menu11 = menu11;
    this.menu11Tv = menu11Tv;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu3Tv = menu3Tv;
    this.menuIv11 = menuIv11;
    this.menuIv21 = menuIv21;
    this.menuIv31 = menuIv31;
    this.menuIv41 = menuIv41;
    this.menuIv51 = menuIv51;
    this.menuIv61 = menuIv61;
    this.menuIv71 = menuIv71;
    this.menuIv81 = menuIv81;
    this.menuIv91 = menuIv91;
    this.menuIv101 = menuIv101;
    this.menu10 = menu10;
    this.menuChangeSn = menuChangeSn;
    this.menuChimeSetting = menuChimeSetting;
    this.menuFaultSetting = menuFaultSetting;
    this.menuKeypadManager = menuKeypadManager;
    this.menuKeypadWallpaper = menuKeypadWallpaper;
    this.menuLanguageSetting = menuLanguageSetting;
    this.menuScreenBrightness = menuScreenBrightness;
    this.menuSystemFault = menuSystemFault;
    this.menuTouchkeyTheme = menuTouchkeyTheme;
    this.menuUpgrade = menuUpgrade;
    this.menuVersions = menuVersions;
    this.menuWlan = menuWlan;
    this.menuWlanAp = menuWlanAp;
    this.menuWlanCfg = menuWlanCfg;
    this.menuWlanPptpGet = menuWlanPptpGet;
    this.menuWlanPptpSet = menuWlanPptpSet;
    this.menuWlanStaCfg = menuWlanStaCfg;
    this.menuWlanStaManager = menuWlanStaManager;
    this.menuWlanStaManagerTwo = menuWlanStaManagerTwo;
    this.menuWlanWps = menuWlanWps;
    this.menuWorkMode = menuWorkMode;
    this.menuWorkModeAdvanceIv = menuWorkModeAdvanceIv;
    this.menuWorkModeAdvanceLayout = menuWorkModeAdvanceLayout;
    this.menuWorkModeBasicIv = menuWorkModeBasicIv;
    this.menuWorkModeBasicLayout = menuWorkModeBasicLayout;
    this.menuWorkModeExtraIv = menuWorkModeExtraIv;
    this.menuWorkModeExtraLayout = menuWorkModeExtraLayout;
    this.menuseekbar1 = menuseekbar1;
    this.menuChangeSnIv = menuChangeSnIv;
    this.menuChangeSnLayout = menuChangeSnLayout;
    this.menuChimeSettingIv = menuChimeSettingIv;
    this.menuChimeSettingLayout = menuChimeSettingLayout;
    this.tvMenuChangeSnTitle = tvMenuChangeSnTitle;
    this.tvMenuChangeSnSubtitle = tvMenuChangeSnSubtitle;
    this.tvMenuChimeSettingTitle = tvMenuChimeSettingTitle;
    this.tvMenuChimeSettingSubtitle = tvMenuChimeSettingSubtitle;
    this.tvMenuVersionsTitle = tvMenuVersionsTitle;
    this.tvMenuVersionsSubtitle = tvMenuVersionsSubtitle;
    this.tvMenuWorkModeTitle = tvMenuWorkModeTitle;
    this.tvMenuWorkModeSubtitle = tvMenuWorkModeSubtitle;
    this.txtItemTouchKeySetting = txtItemTouchKeySetting;
    this.txtItemTouchKeySettingIv = txtItemTouchKeySettingIv;
    this.txtItemTouchKeySettingLayout = txtItemTouchKeySettingLayout;
    this.txtItemTouchKeySettingTwoIv = txtItemTouchKeySettingTwoIv;
    this.txtItemTouchKeySettingTwoLayout = txtItemTouchKeySettingTwoLayout;
  }

  /**
   * Returns rootView, the outer LinearLayout, not head or headTab.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
