/*
 * Binds the layout fragment_option_management_axiom2_component to typed, final fields. Control
 * runs from inflate(inflater) to inflate(inflater, parent, attach) to bind(root): the layout is
 * inflated without attaching, optionally added to parent, and then bind walks a fixed list of ids
 * under the root inside one labelled block, breaking out on the first null lookup. Only when every
 * id resolves does bind cast the root to LinearLayout and call the long constructor, whose
 * argument order must match its parameter list. getRoot then returns that root.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

import com.hikvision.hikconnect.axiom2.widget.GroupLayout;

/**
 * Holds the root and 158 named child views, bound by id in bind(). Most containers are LinearLayouts, but a few children have other
 * types, noted below.
 */
public final class FragmentOptionManagementAxiom2ComponentBinding implements ViewBinding {
  /**
   * Through bind this is the inflated root itself, cast to LinearLayout; the constructor stores
   * whatever root it is given.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * head and the three fields after it come from the ids head, head1_namegroup, head2_num and
   * head3_family. A digit stays attached to the word before it when the snake_case id becomes
   * camelCase, so head1_namegroup becomes head1Namegroup.
   */
  @NonNull
  public final LinearLayout head;

  @NonNull
  public final TextView head1Namegroup;

  @NonNull
  public final TextView head2Num;

  @NonNull
  public final TextView head3Family;

  /**
   * headTab is the only RelativeLayout among the children, so it is the only field whose type
   * tells it apart from the LinearLayout and TextView fields around it.
   */
  @NonNull
  public final RelativeLayout headTab;

  /**
   * ll0 comes from the id ll0, which has no underscore, so the field name matches the id exactly;
   * it is looked up right after head_tab.
   */
  @NonNull
  public final LinearLayout ll0;

  /**
   * Despite its ll prefix this is a TextView, looked up by the id ll_head_peripheral_area_setting.
   * The prefix says nothing about the type, so check the declared type here before calling
   * LinearLayout methods on it.
   */
  @NonNull
  public final TextView llHeadPeripheralAreaSetting;

  @NonNull
  public final LinearLayout llHeadTouchKeySetting;

  /**
   * Another ll-prefixed TextView. The lowercase k in Touchkey follows the id
   * ll_head_touchkey_count, unlike llHeadTouchKeySetting from ll_head_touch_key_setting, so the
   * two spellings are not interchangeable in R.id references.
   */
  @NonNull
  public final TextView llHeadTouchkeyCount;

  @NonNull
  public final ImageView llHeadTouchkeyCountIv;

  /**
   * llItemPeripheralAreaSetting, llItemTouchAreaSetting and llItemTouchKeySettingTwo are
   * LinearLayouts. Each is followed in the field list by an ImageView whose name ends in Iv.
   */
  @NonNull
  public final LinearLayout llItemPeripheralAreaSetting;

  @NonNull
  public final ImageView llItemPeripheralAreaSettingIv;

  /**
   * There is no LinearLayout field named llItemTouchKeySetting. The ImageView
   * llItemTouchKeySettingIv sits next to llItemTouchAreaSetting in the fields, the parameters and
   * the lookup order.
   */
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
   * menu1 and menu2 are the only GroupLayout fields, a type from this module's widget package.
   * bind narrows those two lookups to GroupLayout, so a view of another class under either id
   * fails with ClassCastException.
   */
  @NonNull
  public final GroupLayout menu1;

  /**
   * menu11 and menu10 are separate fields with their own ids, not parts of menu1. menu11 is looked
   * up right after menu1, while menu10 comes only after all the menuIv images.
   */
  @NonNull
  public final LinearLayout menu11;

  @NonNull
  public final TextView menu11Tv;

  @NonNull
  public final GroupLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  /**
   * menu3 is a LinearLayout paired with the TextView menu3Tv, just as menu11 pairs with menu11Tv.
   * There is no menu2Tv; menu2 itself is a GroupLayout.
   */
  @NonNull
  public final TextView menu3Tv;

  /**
   * Ten ImageViews, menuIv11, menuIv21 and so on up to menuIv101, bound from the ids menu_iv11 to
   * menu_iv101 in that order. Example: a layout without menu_iv51 stops bind there, and the error
   * names menu_iv51 even if menu_iv61 and later ids are absent too.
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

  @NonNull
  public final LinearLayout menu10;

  /**
   * The run from menuChangeSn to menuWorkMode is 21 LinearLayouts, looked up in the order listed.
   * Snake_case ids such as menu_wlan_sta_manager_two become camelCase fields such as
   * menuWlanStaManagerTwo.
   */
  @NonNull
  public final LinearLayout menuChangeSn;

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

  /**
   * menuWlan has its own id, menu_wlan, separate from the seven menu_wlan_ ids below it. Each id
   * must exist on its own, so a layout that keeps menu_wlan_ap but drops menu_wlan still makes
   * bind throw, and the message names menu_wlan.
   */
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

  @NonNull
  public final LinearLayout menuWlanStaManagerTwo;

  @NonNull
  public final LinearLayout menuWlanWps;

  @NonNull
  public final LinearLayout menuWorkMode;

  /**
   * Three ImageView and LinearLayout pairs, for advance, basic and extra, with each ImageView
   * bound just before its LinearLayout. The containers use the id suffix _layout, not _ll.
   */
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
   * menuseekbar1 keeps the id's all-lowercase spelling because the id has no underscore to split
   * on. It is one of the two SeekBar fields; the other is soundSeeker.
   */
  @NonNull
  public final SeekBar menuseekbar1;

  /**
   * menuChangeSnIv and menuChangeSnLayout are bound separately from menuChangeSn, so all three ids
   * must be present; menu_change_sn is checked far earlier in bind than the _iv and _layout pair.
   */
  @NonNull
  public final ImageView menuChangeSnIv;

  @NonNull
  public final LinearLayout menuChangeSnLayout;

  @NonNull
  public final ImageView menuChimeSettingIv;

  @NonNull
  public final LinearLayout menuChimeSettingLayout;

  /**
   * Eight TextViews in title and subtitle pairs, for change sn, chime setting, versions and work
   * mode; each title is looked up before its subtitle.
   */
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
   * txtItemTouchKeySetting is the TextView of its group. Its _iv and _layout neighbours are an
   * ImageView and a LinearLayout, and the Two variants repeat those two types without a second
   * TextView.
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
   * From alarmTimeLl on, many containers are declared as plain View rather than as a layout class.
   * A View lookup accepts any widget under that id, so it never throws ClassCastException, but
   * callers must cast before using container methods.
   */
  @NonNull
  public final View alarmTimeLl;

  /**
   * alarmValumeLable and alarmVolumeRl spell the same word two ways, following their ids
   * alarm_valume_lable and alarm_volume_rl, so a search for one spelling misses the other.
   */
  @NonNull
  public final View alarmValumeLable;

  /**
   * alarmValumeValue is a TextView, unlike its neighbour alarmValumeLable, which is a plain View,
   * so setText works on this field directly.
   */
  @NonNull
  public final TextView alarmValumeValue;

  @NonNull
  public final View alarmVolumeRl;

  /**
   * aroundAlarmLaterTimeLl, alarmTimeLl and autoLogoutTimeLl come from camelCase ids, so their
   * R.id names match the field names exactly. autoLogoutTimeTv, by contrast, comes from
   * auto_logout_time_tv.
   */
  @NonNull
  public final View aroundAlarmLaterTimeLl;

  @NonNull
  public final View autoLogoutTimeLl;

  @NonNull
  public final TextView autoLogoutTimeTv;

  /**
   * Iv and Ll pairs from here on mix id styles. defenceAreaForceArmIv uses the camelCase id
   * defenceAreaForceArmIv, while defenceAreaForceArmLl comes from defence_area_force_arm_ll, so
   * renaming either id in the layout must be matched by its R.id line in bind.
   */
  @NonNull
  public final ImageView defenceAreaForceArmIv;

  @NonNull
  public final View defenceAreaForceArmLl;

  /**
   * delayTimeText and sounderTimeText are TextViews with a Text suffix instead of Tv; both come
   * from snake_case ids ending in _text.
   */
  @NonNull
  public final TextView delayTimeText;

  @NonNull
  public final ImageView disableFunctionKeysIv;

  @NonNull
  public final View disableFunctionKeysLl;

  @NonNull
  public final ImageView disarmArmBroadcastingIv;

  @NonNull
  public final View disarmArmBroadcastingLl;

  @NonNull
  public final ImageView enableAdminIv;

  @NonNull
  public final View enableAdminLl;

  /**
   * exCommPacketLossGl and heartBeatIntervalGl are plain Views from ids ending in _gl. Each is
   * followed by an Ll from a camelCase id and a TextView from a snake_case id.
   */
  @NonNull
  public final View exCommPacketLossGl;

  @NonNull
  public final View exCommPacketLossLl;

  @NonNull
  public final TextView exCommPacketLossTv;

  @NonNull
  public final View heartBeatIntervalGl;

  @NonNull
  public final View heartBeatIntervalLl;

  @NonNull
  public final TextView heartBeatIntervalTv;

  /**
   * The ten iv_ ImageViews, from ivAlarmPromot to ivPd, are all looked up before any ly_ view. A
   * layout missing both iv_pd and ly_eco therefore reports iv_pd.
   */
  @NonNull
  public final ImageView ivAlarmPromot;

  @NonNull
  public final ImageView ivArmLedIndicator;

  @NonNull
  public final ImageView ivArmedPromot;

  @NonNull
  public final ImageView ivArmingPromot;

  @NonNull
  public final ImageView ivBypassArm;

  @NonNull
  public final ImageView ivDisarmedPromot;

  @NonNull
  public final ImageView ivEcoMod;

  @NonNull
  public final ImageView ivFaultIndicator;

  @NonNull
  public final ImageView ivOblatixIndicator;

  @NonNull
  public final ImageView ivPd;

  /**
   * The 22 ly fields are all plain Views, bound from ly_ ids in the order listed. A run of digits
   * inside an id stays attached to the word before it, so ly_pd6662_tip becomes lyPd6662Tip.
   */
  @NonNull
  public final View lyAlarmPromot;

  @NonNull
  public final View lyArmLedIndicator;

  @NonNull
  public final View lyArmLedTip;

  @NonNull
  public final View lyArmedPromot;

  @NonNull
  public final View lyArmingPromot;

  @NonNull
  public final View lyAtpDelayTime;

  @NonNull
  public final View lyAtpDelayTip;

  @NonNull
  public final View lyBypassArm;

  @NonNull
  public final View lyDisarmedPromot;

  @NonNull
  public final View lyEco;

  @NonNull
  public final View lyFaultIndicator;

  @NonNull
  public final View lyFaultIndicatorTip;

  @NonNull
  public final View lyJammingDetection;

  @NonNull
  public final View lyJammingDetectionTip;

  @NonNull
  public final View lyMotionDetector;

  @NonNull
  public final View lyOblatixIndicator;

  @NonNull
  public final View lyPd6662Tip;

  @NonNull
  public final View lyPromptArmedEn;

  @NonNull
  public final View lyPromptArmingEn;

  @NonNull
  public final View lyPromptDisarmingEn;

  @NonNull
  public final View lyRebootTransmitterDetector;

  @NonNull
  public final View lyUkCerti;

  /**
   * From mandatoryArmEnabledIv to wirelessOutputManagementLl, each ImageView is followed by a View
   * ending in Ll. Most of the ImageViews come from camelCase ids and every Ll from a snake_case
   * _ll id; panelLedDisplayIv is the exception.
   */
  @NonNull
  public final ImageView mandatoryArmEnabledIv;

  @NonNull
  public final View mandatoryArmEnabledLl;

  @NonNull
  public final ImageView oneKeyLockMachineIv;

  @NonNull
  public final View oneKeyLockMachineLl;

  /**
   * panelLedDisplayIv comes from the id panel_Led_Display_Iv, and the R.id constant keeps that
   * mixed case. A reference to R.id.panel_led_display_iv in bind would therefore not compile.
   */
  @NonNull
  public final ImageView panelLedDisplayIv;

  @NonNull
  public final View panelLedDisplayLl;

  /**
   * soundSeeker is the second SeekBar. sound_seeker is looked up immediately before
   * sounder_time_text, so the two travel together in both the parameters and bind.
   */
  @NonNull
  public final SeekBar soundSeeker;

  @NonNull
  public final TextView sounderTimeText;

  @NonNull
  public final ImageView systemStatusReportIv;

  @NonNull
  public final View systemStatusReportLl;

  @NonNull
  public final ImageView tamperLinkageAlarmIv;

  @NonNull
  public final View tamperLinkageAlarmLl;

  /**
   * tvAtpDelayTime and tvAtpDelayTip are TextViews, while lyAtpDelayTime and lyAtpDelayTip, which
   * share their suffixes, are plain Views.
   */
  @NonNull
  public final TextView tvAtpDelayTime;

  @NonNull
  public final TextView tvAtpDelayTip;

  /**
   * tvBypassArmEn, tvBypassArmTip and tvEcoTip carry a tv prefix but are declared as View, so
   * setText needs a cast on these three, unlike on tvJamming and the other tv fields.
   */
  @NonNull
  public final View tvBypassArmEn;

  @NonNull
  public final View tvBypassArmTip;

  @NonNull
  public final View tvEcoTip;

  /**
   * tvJamming, tvMotionDetectorRestore, tvPd6662 and tvPd6662Tip are TextViews, and the digits in
   * the ids stay unchanged in the field names.
   */
  @NonNull
  public final TextView tvJamming;

  @NonNull
  public final TextView tvMotionDetectorRestore;

  @NonNull
  public final TextView tvPd6662;

  @NonNull
  public final TextView tvPd6662Tip;

  @NonNull
  public final ImageView voiceTextBroadcastingIv;

  @NonNull
  public final View voiceTextBroadcastingLl;

  /**
   * This is the last pair: its Ll lookup is the final check in bind, so a layout missing only
   * wireless_output_management_ll passes every other lookup before it throws.
   */
  @NonNull
  public final ImageView wirelessOutputManagementIv;

  @NonNull
  public final View wirelessOutputManagementLl;

  /**
   * Takes 159 arguments by position, and most are LinearLayout, ImageView or TextView. A swap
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
      @NonNull LinearLayout txtItemTouchKeySettingTwoLayout,
      @NonNull View alarmTimeLl,
      @NonNull View alarmValumeLable,
      @NonNull TextView alarmValumeValue,
      @NonNull View alarmVolumeRl,
      @NonNull View aroundAlarmLaterTimeLl,
      @NonNull View autoLogoutTimeLl,
      @NonNull TextView autoLogoutTimeTv,
      @NonNull ImageView defenceAreaForceArmIv,
      @NonNull View defenceAreaForceArmLl,
      @NonNull TextView delayTimeText,
      @NonNull ImageView disableFunctionKeysIv,
      @NonNull View disableFunctionKeysLl,
      @NonNull ImageView disarmArmBroadcastingIv,
      @NonNull View disarmArmBroadcastingLl,
      @NonNull ImageView enableAdminIv,
      @NonNull View enableAdminLl,
      @NonNull View exCommPacketLossGl,
      @NonNull View exCommPacketLossLl,
      @NonNull TextView exCommPacketLossTv,
      @NonNull View heartBeatIntervalGl,
      @NonNull View heartBeatIntervalLl,
      @NonNull TextView heartBeatIntervalTv,
      @NonNull ImageView ivAlarmPromot,
      @NonNull ImageView ivArmLedIndicator,
      @NonNull ImageView ivArmedPromot,
      @NonNull ImageView ivArmingPromot,
      @NonNull ImageView ivBypassArm,
      @NonNull ImageView ivDisarmedPromot,
      @NonNull ImageView ivEcoMod,
      @NonNull ImageView ivFaultIndicator,
      @NonNull ImageView ivOblatixIndicator,
      @NonNull ImageView ivPd,
      @NonNull View lyAlarmPromot,
      @NonNull View lyArmLedIndicator,
      @NonNull View lyArmLedTip,
      @NonNull View lyArmedPromot,
      @NonNull View lyArmingPromot,
      @NonNull View lyAtpDelayTime,
      @NonNull View lyAtpDelayTip,
      @NonNull View lyBypassArm,
      @NonNull View lyDisarmedPromot,
      @NonNull View lyEco,
      @NonNull View lyFaultIndicator,
      @NonNull View lyFaultIndicatorTip,
      @NonNull View lyJammingDetection,
      @NonNull View lyJammingDetectionTip,
      @NonNull View lyMotionDetector,
      @NonNull View lyOblatixIndicator,
      @NonNull View lyPd6662Tip,
      @NonNull View lyPromptArmedEn,
      @NonNull View lyPromptArmingEn,
      @NonNull View lyPromptDisarmingEn,
      @NonNull View lyRebootTransmitterDetector,
      @NonNull View lyUkCerti,
      @NonNull ImageView mandatoryArmEnabledIv,
      @NonNull View mandatoryArmEnabledLl,
      @NonNull ImageView oneKeyLockMachineIv,
      @NonNull View oneKeyLockMachineLl,
      @NonNull ImageView panelLedDisplayIv,
      @NonNull View panelLedDisplayLl,
      @NonNull SeekBar soundSeeker,
      @NonNull TextView sounderTimeText,
      @NonNull ImageView systemStatusReportIv,
      @NonNull View systemStatusReportLl,
      @NonNull ImageView tamperLinkageAlarmIv,
      @NonNull View tamperLinkageAlarmLl,
      @NonNull TextView tvAtpDelayTime,
      @NonNull TextView tvAtpDelayTip,
      @NonNull View tvBypassArmEn,
      @NonNull View tvBypassArmTip,
      @NonNull View tvEcoTip,
      @NonNull TextView tvJamming,
      @NonNull TextView tvMotionDetectorRestore,
      @NonNull TextView tvPd6662,
      @NonNull TextView tvPd6662Tip,
      @NonNull ImageView voiceTextBroadcastingIv,
      @NonNull View voiceTextBroadcastingLl,
      @NonNull ImageView wirelessOutputManagementIv,
      @NonNull View wirelessOutputManagementLl) {
    // Each parameter goes into the field of the same name, one line each, in parameter order. The
    // fields are final, so this is the only place they are set, and no argument is checked for
    // null at run time.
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
    // menu1 and menu2 are assigned around menu11 and menu11Tv, following the parameter order
    // rather than numeric order.
    this.menu1 = menu1;
    this.menu11 = menu11;
    this.menu11Tv = menu11Tv;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu3Tv = menu3Tv;
    // The ten menuIv assignments run 11, 21 and so on up to 101, in the same order as their
    // parameters and their lookups in bind.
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
    // The assignments from alarmTimeLl onward store plain Views into View fields, so no narrowing
    // happens here or later.
    this.alarmTimeLl = alarmTimeLl;
    this.alarmValumeLable = alarmValumeLable;
    this.alarmValumeValue = alarmValumeValue;
    this.alarmVolumeRl = alarmVolumeRl;
    this.aroundAlarmLaterTimeLl = aroundAlarmLaterTimeLl;
    this.autoLogoutTimeLl = autoLogoutTimeLl;
    this.autoLogoutTimeTv = autoLogoutTimeTv;
    this.defenceAreaForceArmIv = defenceAreaForceArmIv;
    this.defenceAreaForceArmLl = defenceAreaForceArmLl;
    this.delayTimeText = delayTimeText;
    this.disableFunctionKeysIv = disableFunctionKeysIv;
    this.disableFunctionKeysLl = disableFunctionKeysLl;
    this.disarmArmBroadcastingIv = disarmArmBroadcastingIv;
    this.disarmArmBroadcastingLl = disarmArmBroadcastingLl;
    this.enableAdminIv = enableAdminIv;
    this.enableAdminLl = enableAdminLl;
    this.exCommPacketLossGl = exCommPacketLossGl;
    this.exCommPacketLossLl = exCommPacketLossLl;
    this.exCommPacketLossTv = exCommPacketLossTv;
    this.heartBeatIntervalGl = heartBeatIntervalGl;
    this.heartBeatIntervalLl = heartBeatIntervalLl;
    this.heartBeatIntervalTv = heartBeatIntervalTv;
    this.ivAlarmPromot = ivAlarmPromot;
    this.ivArmLedIndicator = ivArmLedIndicator;
    this.ivArmedPromot = ivArmedPromot;
    this.ivArmingPromot = ivArmingPromot;
    this.ivBypassArm = ivBypassArm;
    this.ivDisarmedPromot = ivDisarmedPromot;
    this.ivEcoMod = ivEcoMod;
    this.ivFaultIndicator = ivFaultIndicator;
    this.ivOblatixIndicator = ivOblatixIndicator;
    this.ivPd = ivPd;
    // All 22 ly arguments are typed View, so any of them can trade places with another View
    // argument, such as alarmTimeLl, with no compile error.
    this.lyAlarmPromot = lyAlarmPromot;
    this.lyArmLedIndicator = lyArmLedIndicator;
    this.lyArmLedTip = lyArmLedTip;
    this.lyArmedPromot = lyArmedPromot;
    this.lyArmingPromot = lyArmingPromot;
    this.lyAtpDelayTime = lyAtpDelayTime;
    this.lyAtpDelayTip = lyAtpDelayTip;
    this.lyBypassArm = lyBypassArm;
    this.lyDisarmedPromot = lyDisarmedPromot;
    this.lyEco = lyEco;
    this.lyFaultIndicator = lyFaultIndicator;
    this.lyFaultIndicatorTip = lyFaultIndicatorTip;
    this.lyJammingDetection = lyJammingDetection;
    this.lyJammingDetectionTip = lyJammingDetectionTip;
    this.lyMotionDetector = lyMotionDetector;
    this.lyOblatixIndicator = lyOblatixIndicator;
    this.lyPd6662Tip = lyPd6662Tip;
    this.lyPromptArmedEn = lyPromptArmedEn;
    this.lyPromptArmingEn = lyPromptArmingEn;
    this.lyPromptDisarmingEn = lyPromptDisarmingEn;
    this.lyRebootTransmitterDetector = lyRebootTransmitterDetector;
    this.lyUkCerti = lyUkCerti;
    this.mandatoryArmEnabledIv = mandatoryArmEnabledIv;
    this.mandatoryArmEnabledLl = mandatoryArmEnabledLl;
    this.oneKeyLockMachineIv = oneKeyLockMachineIv;
    this.oneKeyLockMachineLl = oneKeyLockMachineLl;
    this.panelLedDisplayIv = panelLedDisplayIv;
    this.panelLedDisplayLl = panelLedDisplayLl;
    this.soundSeeker = soundSeeker;
    this.sounderTimeText = sounderTimeText;
    this.systemStatusReportIv = systemStatusReportIv;
    this.systemStatusReportLl = systemStatusReportLl;
    this.tamperLinkageAlarmIv = tamperLinkageAlarmIv;
    this.tamperLinkageAlarmLl = tamperLinkageAlarmLl;
    this.tvAtpDelayTime = tvAtpDelayTime;
    this.tvAtpDelayTip = tvAtpDelayTip;
    this.tvBypassArmEn = tvBypassArmEn;
    this.tvBypassArmTip = tvBypassArmTip;
    this.tvEcoTip = tvEcoTip;
    this.tvJamming = tvJamming;
    this.tvMotionDetectorRestore = tvMotionDetectorRestore;
    this.tvPd6662 = tvPd6662;
    this.tvPd6662Tip = tvPd6662Tip;
    this.voiceTextBroadcastingIv = voiceTextBroadcastingIv;
    this.voiceTextBroadcastingLl = voiceTextBroadcastingLl;
    this.wirelessOutputManagementIv = wirelessOutputManagementIv;
    this.wirelessOutputManagementLl = wirelessOutputManagementLl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored rootView. After inflate(inflater, parent, true) this view already has
    // parent as its parent.
    return rootView;
  }

  @NonNull
  public static FragmentOptionManagementAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no LayoutParams for the root, and layout_
    // attributes on the root element take effect only once the root is added with params
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionManagementAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent is used only
    // to build the root's LayoutParams, and the add happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_option_management_axiom2_component, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // since this overload accepts a nullable parent.
      parent.addView(root);
    }
    // bind runs after addView, so when a lookup fails the root has already been added to parent
    // before the exception leaves this method.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentOptionManagementAxiom2ComponentBinding bind(@NonNull View rootView) {
    // id holds the last id tried when control leaves the labelled block. The compiler accepts its
    // use after the block because every break follows an assignment to it.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below. The return
    // inside it means the code after the block runs only on failure.
    missingId: {
      id = R.id.head;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself, and returns null when rootView is not a ViewGroup. In that case
      // this first check fails, and the error names head.
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head1_namegroup;
      // Example: if head1_namegroup were absent, id would already equal R.id.head1_namegroup when
      // the break runs, and the message would end with id/head1_namegroup.
      TextView head1Namegroup = ViewBindings.findChildViewById(rootView, id);
      if (head1Namegroup == null) {
        break missingId;
      }

      id = R.id.head2_num;
      TextView head2Num = ViewBindings.findChildViewById(rootView, id);
      if (head2Num == null) {
        break missingId;
      }

      id = R.id.head3_family;
      TextView head3Family = ViewBindings.findChildViewById(rootView, id);
      if (head3Family == null) {
        break missingId;
      }

      id = R.id.head_tab;
      // If the view under head_tab is not a RelativeLayout, this assignment throws
      // ClassCastException, which leaves bind without the missing-id message.
      RelativeLayout headTab = ViewBindings.findChildViewById(rootView, id);
      if (headTab == null) {
        break missingId;
      }

      id = R.id.ll0;
      // A subclass of LinearLayout under ll0 still passes this cast; only classes outside that
      // hierarchy fail.
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_head_peripheral_area_setting;
      TextView llHeadPeripheralAreaSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHeadPeripheralAreaSetting == null) {
        break missingId;
      }

      id = R.id.ll_head_touch_key_setting;
      LinearLayout llHeadTouchKeySetting = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTouchKeySetting == null) {
        break missingId;
      }

      id = R.id.ll_head_touchkey_count;
      TextView llHeadTouchkeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTouchkeyCount == null) {
        break missingId;
      }

      id = R.id.ll_head_touchkey_count_iv;
      ImageView llHeadTouchkeyCountIv = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTouchkeyCountIv == null) {
        break missingId;
      }

      id = R.id.ll_item_peripheral_area_setting;
      LinearLayout llItemPeripheralAreaSetting = ViewBindings.findChildViewById(rootView, id);
      if (llItemPeripheralAreaSetting == null) {
        break missingId;
      }

      id = R.id.ll_item_peripheral_area_setting_iv;
      ImageView llItemPeripheralAreaSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (llItemPeripheralAreaSettingIv == null) {
        break missingId;
      }

      id = R.id.ll_item_touch_area_setting;
      LinearLayout llItemTouchAreaSetting = ViewBindings.findChildViewById(rootView, id);
      if (llItemTouchAreaSetting == null) {
        break missingId;
      }

      id = R.id.ll_item_touch_key_setting_iv;
      ImageView llItemTouchKeySettingIv = ViewBindings.findChildViewById(rootView, id);
      if (llItemTouchKeySettingIv == null) {
        break missingId;
      }

      id = R.id.ll_item_touch_key_setting_two;
      LinearLayout llItemTouchKeySettingTwo = ViewBindings.findChildViewById(rootView, id);
      if (llItemTouchKeySettingTwo == null) {
        break missingId;
      }

      id = R.id.ll_item_touch_key_setting_two_iv;
      ImageView llItemTouchKeySettingTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (llItemTouchKeySettingTwoIv == null) {
        break missingId;
      }

      id = R.id.ll_option_pwd;
      LinearLayout llOptionPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOptionPwd == null) {
        break missingId;
      }

      id = R.id.menu1;
      // The generic return type is inferred as GroupLayout from this local, so the same
      // findChildViewById call serves every view type in this method.
      GroupLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu11;
      LinearLayout menu11 = ViewBindings.findChildViewById(rootView, id);
      if (menu11 == null) {
        break missingId;
      }

      id = R.id.menu11_tv;
      TextView menu11Tv = ViewBindings.findChildViewById(rootView, id);
      if (menu11Tv == null) {
        break missingId;
      }

      id = R.id.menu2;
      GroupLayout menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu3_tv;
      TextView menu3Tv = ViewBindings.findChildViewById(rootView, id);
      if (menu3Tv == null) {
        break missingId;
      }

      id = R.id.menu_iv11;
      ImageView menuIv11 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv11 == null) {
        break missingId;
      }

      id = R.id.menu_iv21;
      ImageView menuIv21 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv21 == null) {
        break missingId;
      }

      id = R.id.menu_iv31;
      ImageView menuIv31 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv31 == null) {
        break missingId;
      }

      id = R.id.menu_iv41;
      ImageView menuIv41 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv41 == null) {
        break missingId;
      }

      id = R.id.menu_iv51;
      ImageView menuIv51 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv51 == null) {
        break missingId;
      }

      id = R.id.menu_iv61;
      ImageView menuIv61 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv61 == null) {
        break missingId;
      }

      id = R.id.menu_iv71;
      ImageView menuIv71 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv71 == null) {
        break missingId;
      }

      id = R.id.menu_iv81;
      ImageView menuIv81 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv81 == null) {
        break missingId;
      }

      id = R.id.menu_iv91;
      ImageView menuIv91 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv91 == null) {
        break missingId;
      }

      id = R.id.menu_iv101;
      ImageView menuIv101 = ViewBindings.findChildViewById(rootView, id);
      if (menuIv101 == null) {
        break missingId;
      }

      id = R.id.menu10;
      // menu10 is looked up after menu_iv101, not beside menu1 and menu11. Moving this block
      // changes only which id the error names when several ids are missing.
      LinearLayout menu10 = ViewBindings.findChildViewById(rootView, id);
      if (menu10 == null) {
        break missingId;
      }

      // menu_change_sn is checked here, well before menu_change_sn_iv and menu_change_sn_layout,
      // which are separate ids looked up after the work-mode rows.
      id = R.id.menu_change_sn;
      LinearLayout menuChangeSn = ViewBindings.findChildViewById(rootView, id);
      if (menuChangeSn == null) {
        break missingId;
      }

      id = R.id.menu_chime_setting;
      LinearLayout menuChimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuChimeSetting == null) {
        break missingId;
      }

      id = R.id.menu_fault_setting;
      LinearLayout menuFaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuFaultSetting == null) {
        break missingId;
      }

      id = R.id.menu_keypad_manager;
      LinearLayout menuKeypadManager = ViewBindings.findChildViewById(rootView, id);
      if (menuKeypadManager == null) {
        break missingId;
      }

      id = R.id.menu_keypad_wallpaper;
      LinearLayout menuKeypadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (menuKeypadWallpaper == null) {
        break missingId;
      }

      id = R.id.menu_language_setting;
      LinearLayout menuLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguageSetting == null) {
        break missingId;
      }

      id = R.id.menu_screen_brightness;
      LinearLayout menuScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenBrightness == null) {
        break missingId;
      }

      id = R.id.menu_system_fault;
      LinearLayout menuSystemFault = ViewBindings.findChildViewById(rootView, id);
      if (menuSystemFault == null) {
        break missingId;
      }

      id = R.id.menu_touchkey_theme;
      LinearLayout menuTouchkeyTheme = ViewBindings.findChildViewById(rootView, id);
      if (menuTouchkeyTheme == null) {
        break missingId;
      }

      id = R.id.menu_upgrade;
      LinearLayout menuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (menuUpgrade == null) {
        break missingId;
      }

      id = R.id.menu_versions;
      LinearLayout menuVersions = ViewBindings.findChildViewById(rootView, id);
      if (menuVersions == null) {
        break missingId;
      }

      id = R.id.menu_wlan;
      LinearLayout menuWlan = ViewBindings.findChildViewById(rootView, id);
      if (menuWlan == null) {
        break missingId;
      }

      id = R.id.menu_wlan_ap;
      LinearLayout menuWlanAp = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanAp == null) {
        break missingId;
      }

      id = R.id.menu_wlan_cfg;
      LinearLayout menuWlanCfg = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanCfg == null) {
        break missingId;
      }

      id = R.id.menu_wlan_pptp_get;
      LinearLayout menuWlanPptpGet = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanPptpGet == null) {
        break missingId;
      }

      id = R.id.menu_wlan_pptp_set;
      LinearLayout menuWlanPptpSet = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanPptpSet == null) {
        break missingId;
      }

      id = R.id.menu_wlan_sta_cfg;
      LinearLayout menuWlanStaCfg = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanStaCfg == null) {
        break missingId;
      }

      id = R.id.menu_wlan_sta_manager;
      LinearLayout menuWlanStaManager = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanStaManager == null) {
        break missingId;
      }

      id = R.id.menu_wlan_sta_manager_two;
      LinearLayout menuWlanStaManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanStaManagerTwo == null) {
        break missingId;
      }

      id = R.id.menu_wlan_wps;
      LinearLayout menuWlanWps = ViewBindings.findChildViewById(rootView, id);
      if (menuWlanWps == null) {
        break missingId;
      }

      id = R.id.menu_work_mode;
      LinearLayout menuWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkMode == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_advance_iv;
      ImageView menuWorkModeAdvanceIv = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeAdvanceIv == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_advance_layout;
      LinearLayout menuWorkModeAdvanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeAdvanceLayout == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_basic_iv;
      ImageView menuWorkModeBasicIv = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeBasicIv == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_basic_layout;
      LinearLayout menuWorkModeBasicLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeBasicLayout == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_extra_iv;
      ImageView menuWorkModeExtraIv = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeExtraIv == null) {
        break missingId;
      }

      id = R.id.menu_work_mode_extra_layout;
      LinearLayout menuWorkModeExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuWorkModeExtraLayout == null) {
        break missingId;
      }

      id = R.id.menuseekbar1;
      SeekBar menuseekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (menuseekbar1 == null) {
        break missingId;
      }

      id = R.id.menu_change_sn_iv;
      ImageView menuChangeSnIv = ViewBindings.findChildViewById(rootView, id);
      if (menuChangeSnIv == null) {
        break missingId;
      }

      id = R.id.menu_change_sn_layout;
      LinearLayout menuChangeSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuChangeSnLayout == null) {
        break missingId;
      }

      id = R.id.menu_chime_setting_iv;
      ImageView menuChimeSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (menuChimeSettingIv == null) {
        break missingId;
      }

      id = R.id.menu_chime_setting_layout;
      LinearLayout menuChimeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuChimeSettingLayout == null) {
        break missingId;
      }

      id = R.id.tv_menu_change_sn_title;
      // The eight title and subtitle lookups narrow only to TextView, so a TextView subclass such
      // as Button or EditText under one of these ids also passes.
      TextView tvMenuChangeSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuChangeSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_change_sn_subtitle;
      TextView tvMenuChangeSnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuChangeSnSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_chime_setting_title;
      TextView tvMenuChimeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuChimeSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_chime_setting_subtitle;
      TextView tvMenuChimeSettingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuChimeSettingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_versions_title;
      TextView tvMenuVersionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuVersionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_versions_subtitle;
      TextView tvMenuVersionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuVersionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_work_mode_title;
      TextView tvMenuWorkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuWorkModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_work_mode_subtitle;
      TextView tvMenuWorkModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuWorkModeSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_item_touch_key_setting;
      TextView txtItemTouchKeySetting = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTouchKeySetting == null) {
        break missingId;
      }

      id = R.id.txt_item_touch_key_setting_iv;
      ImageView txtItemTouchKeySettingIv = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTouchKeySettingIv == null) {
        break missingId;
      }

      id = R.id.txt_item_touch_key_setting_layout;
      LinearLayout txtItemTouchKeySettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTouchKeySettingLayout == null) {
        break missingId;
      }

      id = R.id.txt_item_touch_key_setting_two_iv;
      ImageView txtItemTouchKeySettingTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTouchKeySettingTwoIv == null) {
        break missingId;
      }

      id = R.id.txt_item_touch_key_setting_two_layout;
      LinearLayout txtItemTouchKeySettingTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTouchKeySettingTwoLayout == null) {
        break missingId;
      }

      id = R.id.alarmTimeLl;
      // This is the first lookup typed as plain View: any view with the id alarmTimeLl satisfies
      // it, so only an absent id, not a wrong type, can fail here.
      View alarmTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeLl == null) {
        break missingId;
      }

      id = R.id.alarm_valume_lable;
      View alarmValumeLable = ViewBindings.findChildViewById(rootView, id);
      if (alarmValumeLable == null) {
        break missingId;
      }

      id = R.id.alarm_valume_value;
      // alarm_valume_value sits between two View lookups but is narrowed to TextView, so a
      // non-TextView under this id throws ClassCastException.
      TextView alarmValumeValue = ViewBindings.findChildViewById(rootView, id);
      if (alarmValumeValue == null) {
        break missingId;
      }

      id = R.id.alarm_volume_rl;
      View alarmVolumeRl = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeRl == null) {
        break missingId;
      }

      id = R.id.aroundAlarmLaterTimeLl;
      View aroundAlarmLaterTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (aroundAlarmLaterTimeLl == null) {
        break missingId;
      }

      id = R.id.autoLogoutTimeLl;
      View autoLogoutTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (autoLogoutTimeLl == null) {
        break missingId;
      }

      id = R.id.auto_logout_time_tv;
      TextView autoLogoutTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (autoLogoutTimeTv == null) {
        break missingId;
      }

      id = R.id.defenceAreaForceArmIv;
      ImageView defenceAreaForceArmIv = ViewBindings.findChildViewById(rootView, id);
      if (defenceAreaForceArmIv == null) {
        break missingId;
      }

      id = R.id.defence_area_force_arm_ll;
      // Both defenceAreaForceArmIv and defence_area_force_arm_ll are required. A layout that keeps
      // one id of a pair and drops the other still fails, naming the dropped id.
      View defenceAreaForceArmLl = ViewBindings.findChildViewById(rootView, id);
      if (defenceAreaForceArmLl == null) {
        break missingId;
      }

      id = R.id.delay_time_text;
      TextView delayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeText == null) {
        break missingId;
      }

      id = R.id.disableFunctionKeysIv;
      ImageView disableFunctionKeysIv = ViewBindings.findChildViewById(rootView, id);
      if (disableFunctionKeysIv == null) {
        break missingId;
      }

      id = R.id.disable_function_keys_ll;
      View disableFunctionKeysLl = ViewBindings.findChildViewById(rootView, id);
      if (disableFunctionKeysLl == null) {
        break missingId;
      }

      id = R.id.disarmArmBroadcastingIv;
      ImageView disarmArmBroadcastingIv = ViewBindings.findChildViewById(rootView, id);
      if (disarmArmBroadcastingIv == null) {
        break missingId;
      }

      id = R.id.disarm_arm_broadcasting_ll;
      View disarmArmBroadcastingLl = ViewBindings.findChildViewById(rootView, id);
      if (disarmArmBroadcastingLl == null) {
        break missingId;
      }

      id = R.id.enableAdminIv;
      ImageView enableAdminIv = ViewBindings.findChildViewById(rootView, id);
      if (enableAdminIv == null) {
        break missingId;
      }

      id = R.id.enable_admin_ll;
      View enableAdminLl = ViewBindings.findChildViewById(rootView, id);
      if (enableAdminLl == null) {
        break missingId;
      }

      id = R.id.ex_comm_packet_loss_gl;
      View exCommPacketLossGl = ViewBindings.findChildViewById(rootView, id);
      if (exCommPacketLossGl == null) {
        break missingId;
      }

      id = R.id.exCommPacketLossLl;
      // exCommPacketLossLl uses a camelCase id, while its neighbours ex_comm_packet_loss_gl and
      // ex_comm_packet_loss_tv are snake_case; heartBeatIntervalLl repeats the same split.
      View exCommPacketLossLl = ViewBindings.findChildViewById(rootView, id);
      if (exCommPacketLossLl == null) {
        break missingId;
      }

      id = R.id.ex_comm_packet_loss_tv;
      TextView exCommPacketLossTv = ViewBindings.findChildViewById(rootView, id);
      if (exCommPacketLossTv == null) {
        break missingId;
      }

      id = R.id.heart_beat_interval_gl;
      View heartBeatIntervalGl = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatIntervalGl == null) {
        break missingId;
      }

      id = R.id.heartBeatIntervalLl;
      View heartBeatIntervalLl = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatIntervalLl == null) {
        break missingId;
      }

      id = R.id.heart_beat_interval_tv;
      TextView heartBeatIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatIntervalTv == null) {
        break missingId;
      }

      id = R.id.iv_alarm_promot;
      // iv_alarm_promot begins the block of iv_ ids. An ImageButton here passes because it extends
      // ImageView, but a plain View fails with ClassCastException.
      ImageView ivAlarmPromot = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmPromot == null) {
        break missingId;
      }

      id = R.id.iv_arm_led_indicator;
      ImageView ivArmLedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivArmLedIndicator == null) {
        break missingId;
      }

      id = R.id.iv_armed_promot;
      ImageView ivArmedPromot = ViewBindings.findChildViewById(rootView, id);
      if (ivArmedPromot == null) {
        break missingId;
      }

      id = R.id.iv_arming_promot;
      ImageView ivArmingPromot = ViewBindings.findChildViewById(rootView, id);
      if (ivArmingPromot == null) {
        break missingId;
      }

      id = R.id.iv_bypass_arm;
      ImageView ivBypassArm = ViewBindings.findChildViewById(rootView, id);
      if (ivBypassArm == null) {
        break missingId;
      }

      id = R.id.iv_disarmed_promot;
      ImageView ivDisarmedPromot = ViewBindings.findChildViewById(rootView, id);
      if (ivDisarmedPromot == null) {
        break missingId;
      }

      id = R.id.iv_eco_mod;
      ImageView ivEcoMod = ViewBindings.findChildViewById(rootView, id);
      if (ivEcoMod == null) {
        break missingId;
      }

      id = R.id.iv_fault_indicator;
      ImageView ivFaultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultIndicator == null) {
        break missingId;
      }

      id = R.id.iv_oblatix_indicator;
      ImageView ivOblatixIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivOblatixIndicator == null) {
        break missingId;
      }

      id = R.id.iv_pd;
      ImageView ivPd = ViewBindings.findChildViewById(rootView, id);
      if (ivPd == null) {
        break missingId;
      }

      id = R.id.ly_alarm_promot;
      // Duplicate ids resolve to the first match. findChildViewById scans rootView's children in
      // index order and returns the first hit from findViewById, so if two views share
      // ly_alarm_promot, the one under the earlier child is bound.
      View lyAlarmPromot = ViewBindings.findChildViewById(rootView, id);
      if (lyAlarmPromot == null) {
        break missingId;
      }

      id = R.id.ly_arm_led_indicator;
      View lyArmLedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyArmLedIndicator == null) {
        break missingId;
      }

      id = R.id.ly_arm_led_tip;
      View lyArmLedTip = ViewBindings.findChildViewById(rootView, id);
      if (lyArmLedTip == null) {
        break missingId;
      }

      id = R.id.ly_armed_promot;
      View lyArmedPromot = ViewBindings.findChildViewById(rootView, id);
      if (lyArmedPromot == null) {
        break missingId;
      }

      id = R.id.ly_arming_promot;
      View lyArmingPromot = ViewBindings.findChildViewById(rootView, id);
      if (lyArmingPromot == null) {
        break missingId;
      }

      id = R.id.ly_atp_delay_time;
      View lyAtpDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (lyAtpDelayTime == null) {
        break missingId;
      }

      id = R.id.ly_atp_delay_tip;
      View lyAtpDelayTip = ViewBindings.findChildViewById(rootView, id);
      if (lyAtpDelayTip == null) {
        break missingId;
      }

      id = R.id.ly_bypass_arm;
      View lyBypassArm = ViewBindings.findChildViewById(rootView, id);
      if (lyBypassArm == null) {
        break missingId;
      }

      id = R.id.ly_disarmed_promot;
      View lyDisarmedPromot = ViewBindings.findChildViewById(rootView, id);
      if (lyDisarmedPromot == null) {
        break missingId;
      }

      id = R.id.ly_eco;
      View lyEco = ViewBindings.findChildViewById(rootView, id);
      if (lyEco == null) {
        break missingId;
      }

      id = R.id.ly_fault_indicator;
      View lyFaultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyFaultIndicator == null) {
        break missingId;
      }

      id = R.id.ly_fault_indicator_tip;
      View lyFaultIndicatorTip = ViewBindings.findChildViewById(rootView, id);
      if (lyFaultIndicatorTip == null) {
        break missingId;
      }

      id = R.id.ly_jamming_detection;
      View lyJammingDetection = ViewBindings.findChildViewById(rootView, id);
      if (lyJammingDetection == null) {
        break missingId;
      }

      id = R.id.ly_jamming_detection_tip;
      View lyJammingDetectionTip = ViewBindings.findChildViewById(rootView, id);
      if (lyJammingDetectionTip == null) {
        break missingId;
      }

      id = R.id.ly_motion_detector;
      View lyMotionDetector = ViewBindings.findChildViewById(rootView, id);
      if (lyMotionDetector == null) {
        break missingId;
      }

      id = R.id.ly_oblatix_indicator;
      View lyOblatixIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lyOblatixIndicator == null) {
        break missingId;
      }

      id = R.id.ly_pd6662_tip;
      View lyPd6662Tip = ViewBindings.findChildViewById(rootView, id);
      if (lyPd6662Tip == null) {
        break missingId;
      }

      id = R.id.ly_prompt_armed_en;
      View lyPromptArmedEn = ViewBindings.findChildViewById(rootView, id);
      if (lyPromptArmedEn == null) {
        break missingId;
      }

      id = R.id.ly_prompt_arming_en;
      View lyPromptArmingEn = ViewBindings.findChildViewById(rootView, id);
      if (lyPromptArmingEn == null) {
        break missingId;
      }

      id = R.id.ly_prompt_disarming_en;
      View lyPromptDisarmingEn = ViewBindings.findChildViewById(rootView, id);
      if (lyPromptDisarmingEn == null) {
        break missingId;
      }

      id = R.id.ly_reboot_transmitter_detector;
      View lyRebootTransmitterDetector = ViewBindings.findChildViewById(rootView, id);
      if (lyRebootTransmitterDetector == null) {
        break missingId;
      }

      id = R.id.ly_uk_certi;
      // ly_uk_certi closes the run of ly_ ids; after it come the pairs that look up the ImageView
      // first and then its _ll View.
      View lyUkCerti = ViewBindings.findChildViewById(rootView, id);
      if (lyUkCerti == null) {
        break missingId;
      }

      id = R.id.mandatoryArmEnabledIv;
      ImageView mandatoryArmEnabledIv = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryArmEnabledIv == null) {
        break missingId;
      }

      id = R.id.mandatory_arm_enabled_ll;
      View mandatoryArmEnabledLl = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryArmEnabledLl == null) {
        break missingId;
      }

      id = R.id.oneKeyLockMachineIv;
      ImageView oneKeyLockMachineIv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLockMachineIv == null) {
        break missingId;
      }

      id = R.id.one_key_lock_machine_ll;
      View oneKeyLockMachineLl = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLockMachineLl == null) {
        break missingId;
      }

      id = R.id.panel_Led_Display_Iv;
      // Uses R.id.panel_Led_Display_Iv with its mixed case. The next lookup,
      // R.id.panel_led_display_ll, is all lowercase, so the two ids of this pair differ by more
      // than their suffix.
      ImageView panelLedDisplayIv = ViewBindings.findChildViewById(rootView, id);
      if (panelLedDisplayIv == null) {
        break missingId;
      }

      id = R.id.panel_led_display_ll;
      View panelLedDisplayLl = ViewBindings.findChildViewById(rootView, id);
      if (panelLedDisplayLl == null) {
        break missingId;
      }

      id = R.id.sound_seeker;
      // The second SeekBar lookup narrows the same way menuseekbar1 did; both SeekBars are
      // required for bind to succeed.
      SeekBar soundSeeker = ViewBindings.findChildViewById(rootView, id);
      if (soundSeeker == null) {
        break missingId;
      }

      id = R.id.sounder_time_text;
      TextView sounderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sounderTimeText == null) {
        break missingId;
      }

      id = R.id.systemStatusReportIv;
      ImageView systemStatusReportIv = ViewBindings.findChildViewById(rootView, id);
      if (systemStatusReportIv == null) {
        break missingId;
      }

      id = R.id.system_status_report_ll;
      View systemStatusReportLl = ViewBindings.findChildViewById(rootView, id);
      if (systemStatusReportLl == null) {
        break missingId;
      }

      id = R.id.tamperLinkageAlarmIv;
      ImageView tamperLinkageAlarmIv = ViewBindings.findChildViewById(rootView, id);
      if (tamperLinkageAlarmIv == null) {
        break missingId;
      }

      id = R.id.tamper_linkage_alarm_ll;
      View tamperLinkageAlarmLl = ViewBindings.findChildViewById(rootView, id);
      if (tamperLinkageAlarmLl == null) {
        break missingId;
      }

      id = R.id.tv_atp_delay_time;
      // tv_atp_delay_time and tv_atp_delay_tip are narrowed to TextView here, while
      // ly_atp_delay_time and ly_atp_delay_tip were not narrowed at all earlier.
      TextView tvAtpDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAtpDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_atp_delay_tip;
      TextView tvAtpDelayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAtpDelayTip == null) {
        break missingId;
      }

      id = R.id.tv_bypass_arm_en;
      // tv_bypass_arm_en is fetched as a View despite its tv_ prefix, to match the View field.
      // Changing the local to TextView would add a type check at this line.
      View tvBypassArmEn = ViewBindings.findChildViewById(rootView, id);
      if (tvBypassArmEn == null) {
        break missingId;
      }

      id = R.id.tv_bypass_arm_tip;
      View tvBypassArmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBypassArmTip == null) {
        break missingId;
      }

      id = R.id.tv_eco_tip;
      View tvEcoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEcoTip == null) {
        break missingId;
      }

      id = R.id.tv_jamming;
      TextView tvJamming = ViewBindings.findChildViewById(rootView, id);
      if (tvJamming == null) {
        break missingId;
      }

      id = R.id.tv_motion_detector_restore;
      TextView tvMotionDetectorRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDetectorRestore == null) {
        break missingId;
      }

      id = R.id.tv_pd6662;
      TextView tvPd6662 = ViewBindings.findChildViewById(rootView, id);
      if (tvPd6662 == null) {
        break missingId;
      }

      id = R.id.tv_pd6662_tip;
      TextView tvPd6662Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvPd6662Tip == null) {
        break missingId;
      }

      id = R.id.voiceTextBroadcastingIv;
      ImageView voiceTextBroadcastingIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextBroadcastingIv == null) {
        break missingId;
      }

      id = R.id.voice_text_broadcasting_ll;
      View voiceTextBroadcastingLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextBroadcastingLl == null) {
        break missingId;
      }

      id = R.id.wirelessOutputManagementIv;
      ImageView wirelessOutputManagementIv = ViewBindings.findChildViewById(rootView, id);
      if (wirelessOutputManagementIv == null) {
        break missingId;
      }

      id = R.id.wireless_output_management_ll;
      // This is the last lookup; once it passes, every id above has resolved.
      View wirelessOutputManagementLl = ViewBindings.findChildViewById(rootView, id);
      if (wirelessOutputManagementLl == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups, so a root of another type that has
      // every id throws ClassCastException here rather than the missing-id NullPointerException.
      // The argument list follows the constructor's parameter order exactly.
      return new FragmentOptionManagementAxiom2ComponentBinding((LinearLayout) rootView, head,
          head1Namegroup, head2Num, head3Family, headTab, ll0, llHeadPeripheralAreaSetting,
          llHeadTouchKeySetting, llHeadTouchkeyCount, llHeadTouchkeyCountIv,
          llItemPeripheralAreaSetting, llItemPeripheralAreaSettingIv, llItemTouchAreaSetting,
          llItemTouchKeySettingIv, llItemTouchKeySettingTwo, llItemTouchKeySettingTwoIv,
          llOptionPwd, menu1, menu11, menu11Tv, menu2, menu3, menu3Tv, menuIv11, menuIv21, menuIv31,
          menuIv41, menuIv51, menuIv61, menuIv71, menuIv81, menuIv91, menuIv101, menu10,
          menuChangeSn, menuChimeSetting, menuFaultSetting, menuKeypadManager, menuKeypadWallpaper,
          menuLanguageSetting, menuScreenBrightness, menuSystemFault, menuTouchkeyTheme,
          menuUpgrade, menuVersions, menuWlan, menuWlanAp, menuWlanCfg, menuWlanPptpGet,
          menuWlanPptpSet, menuWlanStaCfg, menuWlanStaManager, menuWlanStaManagerTwo, menuWlanWps,
          menuWorkMode, menuWorkModeAdvanceIv, menuWorkModeAdvanceLayout, menuWorkModeBasicIv,
          menuWorkModeBasicLayout, menuWorkModeExtraIv, menuWorkModeExtraLayout, menuseekbar1,
          menuChangeSnIv, menuChangeSnLayout, menuChimeSettingIv, menuChimeSettingLayout,
          tvMenuChangeSnTitle, tvMenuChangeSnSubtitle, tvMenuChimeSettingTitle,
          tvMenuChimeSettingSubtitle, tvMenuVersionsTitle, tvMenuVersionsSubtitle,
          tvMenuWorkModeTitle, tvMenuWorkModeSubtitle, txtItemTouchKeySetting,
          txtItemTouchKeySettingIv, txtItemTouchKeySettingLayout, txtItemTouchKeySettingTwoIv,
          txtItemTouchKeySettingTwoLayout, alarmTimeLl, alarmValumeLable, alarmValumeValue,
          alarmVolumeRl, aroundAlarmLaterTimeLl, autoLogoutTimeLl, autoLogoutTimeTv,
          defenceAreaForceArmIv, defenceAreaForceArmLl, delayTimeText, disableFunctionKeysIv,
          disableFunctionKeysLl, disarmArmBroadcastingIv, disarmArmBroadcastingLl, enableAdminIv,
          enableAdminLl, exCommPacketLossGl, exCommPacketLossLl, exCommPacketLossTv,
          heartBeatIntervalGl, heartBeatIntervalLl, heartBeatIntervalTv, ivAlarmPromot,
          ivArmLedIndicator, ivArmedPromot, ivArmingPromot, ivBypassArm, ivDisarmedPromot, ivEcoMod,
          ivFaultIndicator, ivOblatixIndicator, ivPd, lyAlarmPromot, lyArmLedIndicator, lyArmLedTip,
          lyArmedPromot, lyArmingPromot, lyAtpDelayTime, lyAtpDelayTip, lyBypassArm,
          lyDisarmedPromot, lyEco, lyFaultIndicator, lyFaultIndicatorTip, lyJammingDetection,
          lyJammingDetectionTip, lyMotionDetector, lyOblatixIndicator, lyPd6662Tip, lyPromptArmedEn,
          lyPromptArmingEn, lyPromptDisarmingEn, lyRebootTransmitterDetector, lyUkCerti,
          mandatoryArmEnabledIv, mandatoryArmEnabledLl, oneKeyLockMachineIv, oneKeyLockMachineLl,
          panelLedDisplayIv, panelLedDisplayLl, soundSeeker, sounderTimeText, systemStatusReportIv,
          systemStatusReportLl, tamperLinkageAlarmIv, tamperLinkageAlarmLl, tvAtpDelayTime,
          tvAtpDelayTip, tvBypassArmEn, tvBypassArmTip, tvEcoTip, tvJamming,
          tvMotionDetectorRestore, tvPd6662, tvPd6662Tip, voiceTextBroadcastingIv,
          voiceTextBroadcastingLl, wirelessOutputManagementIv, wirelessOutputManagementLl);
    }
    // Reached only through a break. getResourceName turns the int id into a package:id/name
    // string, for example one ending in id/tv_pd6662 if that TextView was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix; with head missing, the message is the
    // prefix followed by a name ending in id/head.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
