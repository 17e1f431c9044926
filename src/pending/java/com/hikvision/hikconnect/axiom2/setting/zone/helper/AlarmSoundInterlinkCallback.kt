/*
 * Applies a zone selection to the alarm-sound interlink setting. It works on a copy of the given
 * config, which must not be null. It replaces linkageZones with the chosen ids, sets the zone
 * row's summary to their names, and then saves and refreshes all rows.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.http.bean.AlarmSoundInterlinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

internal class AlarmSoundInterlinkCallback(
  private val zoneConfig: ZoneConfigResp?,
  private val settingHelper: ZoneSettingHelper
) : Function1<Set<Int>, Unit> {
  override fun invoke(zoneIds: Set<Int>) {
    val zoneConfigResp = zoneConfig!!.copy()
    if(zoneConfigResp.alarmSoundInterlink == null) {
      zoneConfigResp.alarmSoundInterlink = AlarmSoundInterlinkInfo()
    }
    // Clearing first makes the new selection replace the stored list rather than extend it, so an
    // empty set leaves no linked zones.
    zoneConfigResp.alarmSoundInterlink?.linkageZones?.clear()
    if (zoneIds.isNotEmpty()) {
      if(zoneConfigResp.alarmSoundInterlink?.linkageZones == null){
        zoneConfigResp.alarmSoundInterlink?.linkageZones = ArrayList()
      }
      zoneConfigResp.alarmSoundInterlink?.linkageZones?.addAll(zoneIds.toList())
    }
    settingHelper.zoneItem.summary = settingHelper.presenter?.getZoneNames(zoneIds.toList())
    settingHelper.presenter?.saveAndRefreshAll(zoneConfigResp, settingHelper.zoneItem)
  }
}
