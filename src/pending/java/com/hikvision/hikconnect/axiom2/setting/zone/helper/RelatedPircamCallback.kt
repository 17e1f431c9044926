/*
 * Saves the zone's relatedPIRCAM link selection. If it differs from the stored list, it writes the
 * chosen ids into a copy's linkageZone and sets the row summary to their names. It then saves and
 * refreshes only that row, not the whole list.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.http.bean.PircamLinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

internal class RelatedPircamCallback(
  private val zoneConfig: ZoneConfigResp?,
  private val settingHelper: ZoneSettingHelper
) : Function1<Set<Int>, Unit> {
  override fun invoke(zoneIds: Set<Int>) {
    val ids = zoneIds.toList()
    // List equality is order-sensitive: if the set yields [3, 5], a stored [3, 5] returns early,
    // but a stored [5, 3] is saved again.
    if (ids == zoneConfig?.relatedPIRCAM?.linkageZone) {
      return
    }
    val zoneConfigResp = zoneConfig!!.copy()
    if (zoneConfigResp.relatedPIRCAM == null) {
      zoneConfigResp.relatedPIRCAM = PircamLinkInfo()
    }
    if (zoneConfigResp.relatedPIRCAM?.linkageZone == null) {
      zoneConfigResp.relatedPIRCAM?.linkageZone = ArrayList()
    }
    zoneConfigResp.relatedPIRCAM?.linkageZone?.clear()
    if (zoneIds.isNotEmpty()) {
      zoneConfigResp.relatedPIRCAM?.linkageZone?.addAll(zoneIds.toList())
    }
    settingHelper.zoneItem.summary = settingHelper.presenter?.getZoneNames(zoneIds.toList())
    settingHelper.presenter?.saveAndRefreshItem(zoneConfigResp, settingHelper.zoneItem)
  }
}
