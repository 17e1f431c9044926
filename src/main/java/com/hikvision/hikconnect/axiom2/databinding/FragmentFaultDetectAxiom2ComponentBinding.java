/*
 * Holds a root LinearLayout and 39 child views as public final fields. Most of the children come
 * in pairs: a LinearLayout ending in Ll goes with an ImageView ending in Iv or with a TextView
 * ending in Tv. The only way to create an instance is the 40-argument constructor, which stores
 * each argument in the field of the same name; nothing in this class looks views up by id. getRoot
 * returns the stored root. The fields never change after construction, so a fresh inflation needs
 * a fresh binding.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFaultDetectAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * acPowerFailureDetectTimeLl and acPowerFailureDetectTimeTv set the pattern for the delay pairs:
   * the Ll field is a LinearLayout and its partner is a TextView. The battery, cellular, ipc, lan
   * and wifi delay pairs follow the same pattern, with the Ll listed first.
   */
  @NonNull
  public final LinearLayout acPowerFailureDetectTimeLl;

  @NonNull
  public final TextView acPowerFailureDetectTimeTv;

  /**
   * alarmValumeLable is typed TextView here, while the field with the same name in
   * FragmentOptionManagementAxiom2ComponentBinding is a plain View, so only the latter needs a
   * cast before setText.
   */
  @NonNull
  public final TextView alarmValumeLable;

  @NonNull
  public final LinearLayout batteryLostDelayLl;

  @NonNull
  public final TextView batteryLostDelayTv;

  @NonNull
  public final LinearLayout batteryLowDelayLl;

  @NonNull
  public final TextView batteryLowDelayTv;

  @NonNull
  public final LinearLayout cellularLostDelayLl;

  @NonNull
  public final TextView cellularLostDelayTv;

  /**
   * In the Detect pairs, starting here, the ImageView ending in Iv comes before its LinearLayout
   * ending in Ll, both in the field list and in the constructor parameters.
   */
  @NonNull
  public final ImageView deviceBatteryDetectIv;

  @NonNull
  public final LinearLayout deviceBatteryDetectLl;

  @NonNull
  public final ImageView deviceBatteryLostIv;

  @NonNull
  public final LinearLayout deviceBatteryLostLl;

  @NonNull
  public final ImageView deviceBatteryLowIv;

  @NonNull
  public final LinearLayout deviceBatteryLowLl;

  @NonNull
  public final ImageView ipcDisconnectDetectIv;

  @NonNull
  public final LinearLayout ipcDisconnectDetectLl;

  @NonNull
  public final LinearLayout ipcLostDelayLl;

  @NonNull
  public final TextView ipcLostDelayTv;

  /**
   * ivMainPowerLost and mainPowerLost break the suffix pattern: the ImageView has an iv prefix
   * instead of an Iv suffix, and the LinearLayout has no Ll suffix, so searching for
   * MainPowerLostLl finds nothing.
   */
  @NonNull
  public final ImageView ivMainPowerLost;

  @NonNull
  public final LinearLayout lanLostDelayLl;

  @NonNull
  public final TextView lanLostDelayTv;

  @NonNull
  public final LinearLayout mainPowerLost;

  @NonNull
  public final ImageView mobileNetworkFaultDetectIv;

  @NonNull
  public final LinearLayout mobileNetworkFaultDetectLl;

  @NonNull
  public final ImageView rsAbnormalDetectIv;

  @NonNull
  public final LinearLayout rsAbnormalDetectLl;

  @NonNull
  public final ImageView simFaultDetectIv;

  @NonNull
  public final LinearLayout simFaultDetectLl;

  @NonNull
  public final ImageView systemFaultDetectIv;

  @NonNull
  public final LinearLayout systemFaultDetectLl;

  @NonNull
  public final ImageView telLineBrokenDetectIv;

  @NonNull
  public final LinearLayout telLineBrokenDetectLl;

  @NonNull
  public final ImageView wifiFaultDetectIv;

  @NonNull
  public final LinearLayout wifiFaultDetectLl;

  @NonNull
  public final LinearLayout wifiLostDelayLl;

  @NonNull
  public final TextView wifiLostDelayTv;

  /**
   * quasaRiaFaultDetectIv and quasaRiaFaultDetectLl come last in both the fields and the
   * constructor, after wifiLostDelayTv, although alphabetical order would place them before
   * rsAbnormalDetectIv.
   */
  @NonNull
  public final ImageView quasaRiaFaultDetectIv;

  @NonNull
  public final LinearLayout quasaRiaFaultDetectLl;

  /**
   * Takes 40 arguments by position, and many of them share a type. Swapping two of them, such as
   * acPowerFailureDetectTimeLl and batteryLostDelayLl, still compiles, but it binds the wrong view
   * to each field without any error. Pass the views in the same order as the parameter list (the
   * order of their ids, as FaultDetectFragment.onCreateView builds it).
   */
  public FragmentFaultDetectAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acPowerFailureDetectTimeLl, @NonNull TextView acPowerFailureDetectTimeTv,
      @NonNull TextView alarmValumeLable, @NonNull LinearLayout batteryLostDelayLl,
      @NonNull TextView batteryLostDelayTv, @NonNull LinearLayout batteryLowDelayLl,
      @NonNull TextView batteryLowDelayTv, @NonNull LinearLayout cellularLostDelayLl,
      @NonNull TextView cellularLostDelayTv, @NonNull ImageView deviceBatteryDetectIv,
      @NonNull LinearLayout deviceBatteryDetectLl, @NonNull ImageView deviceBatteryLostIv,
      @NonNull LinearLayout deviceBatteryLostLl, @NonNull ImageView deviceBatteryLowIv,
      @NonNull LinearLayout deviceBatteryLowLl, @NonNull ImageView ipcDisconnectDetectIv,
      @NonNull LinearLayout ipcDisconnectDetectLl, @NonNull LinearLayout ipcLostDelayLl,
      @NonNull TextView ipcLostDelayTv, @NonNull ImageView ivMainPowerLost,
      @NonNull LinearLayout lanLostDelayLl, @NonNull TextView lanLostDelayTv,
      @NonNull LinearLayout mainPowerLost, @NonNull ImageView mobileNetworkFaultDetectIv,
      @NonNull LinearLayout mobileNetworkFaultDetectLl, @NonNull ImageView rsAbnormalDetectIv,
      @NonNull LinearLayout rsAbnormalDetectLl, @NonNull ImageView simFaultDetectIv,
      @NonNull LinearLayout simFaultDetectLl, @NonNull ImageView systemFaultDetectIv,
      @NonNull LinearLayout systemFaultDetectLl, @NonNull ImageView telLineBrokenDetectIv,
      @NonNull LinearLayout telLineBrokenDetectLl, @NonNull ImageView wifiFaultDetectIv,
      @NonNull LinearLayout wifiFaultDetectLl, @NonNull LinearLayout wifiLostDelayLl,
      @NonNull TextView wifiLostDelayTv, @NonNull ImageView quasaRiaFaultDetectIv,
      @NonNull LinearLayout quasaRiaFaultDetectLl) {
    // No argument is checked here. @NonNull is an annotation for tools and does not stop a null at
    // run time, so a null passed in is stored and fails only when that field is first
    // dereferenced.
    this.rootView = rootView;
    this.acPowerFailureDetectTimeLl = acPowerFailureDetectTimeLl;
    this.acPowerFailureDetectTimeTv = acPowerFailureDetectTimeTv;
    this.alarmValumeLable = alarmValumeLable;
    this.batteryLostDelayLl = batteryLostDelayLl;
    this.batteryLostDelayTv = batteryLostDelayTv;
    this.batteryLowDelayLl = batteryLowDelayLl;
    this.batteryLowDelayTv = batteryLowDelayTv;
    this.cellularLostDelayLl = cellularLostDelayLl;
    this.cellularLostDelayTv = cellularLostDelayTv;
    this.deviceBatteryDetectIv = deviceBatteryDetectIv;
    this.deviceBatteryDetectLl = deviceBatteryDetectLl;
    this.deviceBatteryLostIv = deviceBatteryLostIv;
    this.deviceBatteryLostLl = deviceBatteryLostLl;
    this.deviceBatteryLowIv = deviceBatteryLowIv;
    this.deviceBatteryLowLl = deviceBatteryLowLl;
    this.ipcDisconnectDetectIv = ipcDisconnectDetectIv;
    this.ipcDisconnectDetectLl = ipcDisconnectDetectLl;
    this.ipcLostDelayLl = ipcLostDelayLl;
    this.ipcLostDelayTv = ipcLostDelayTv;
    this.ivMainPowerLost = ivMainPowerLost;
    this.lanLostDelayLl = lanLostDelayLl;
    this.lanLostDelayTv = lanLostDelayTv;
    this.mainPowerLost = mainPowerLost;
    this.mobileNetworkFaultDetectIv = mobileNetworkFaultDetectIv;
    this.mobileNetworkFaultDetectLl = mobileNetworkFaultDetectLl;
    this.rsAbnormalDetectIv = rsAbnormalDetectIv;
    this.rsAbnormalDetectLl = rsAbnormalDetectLl;
    this.simFaultDetectIv = simFaultDetectIv;
    this.simFaultDetectLl = simFaultDetectLl;
    this.systemFaultDetectIv = systemFaultDetectIv;
    this.systemFaultDetectLl = systemFaultDetectLl;
    this.telLineBrokenDetectIv = telLineBrokenDetectIv;
    this.telLineBrokenDetectLl = telLineBrokenDetectLl;
    this.wifiFaultDetectIv = wifiFaultDetectIv;
    this.wifiFaultDetectLl = wifiFaultDetectLl;
    this.wifiLostDelayLl = wifiLostDelayLl;
    this.wifiLostDelayTv = wifiLostDelayTv;
    this.quasaRiaFaultDetectIv = quasaRiaFaultDetectIv;
    this.quasaRiaFaultDetectLl = quasaRiaFaultDetectLl;
  }

  /**
   * Returns rootView, the outer LinearLayout. It does not return acPowerFailureDetectTimeLl or any other child.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
