/*
 * Turns a cross-zone selection into a saved config. On a copy of the given config, it marks the
 * zone as associated when anything is chosen and rebuilds the associate-zone and linkage-channel
 * lists from the checked dialog items. It then checks the associate time against the capability
 * options before saving and refreshing all rows.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.http.bean.CrossZoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.AreaLinkSelectDialog

internal class CrossZoneSelectCallback(
  private val zoneConfig: ZoneConfigResp?,
  private val items: List<AreaLinkSelectDialog.ZoneItem>,
  private val zoneCap: ZoneCapInfo?,
  private val settingHelper: ZoneSettingHelper
) : Function1<Set<Int>, Unit> {
  public override fun invoke(zoneIds: Set<Int>) {
    val zoneConfigResp = zoneConfig!!.copy()
    if (zoneConfigResp.crossZoneInfo == null) {
      zoneConfigResp.crossZoneInfo = CrossZoneInfo()
    }
    // An empty selection only clears this flag; the stored id lists are left as they were.
    zoneConfigResp.crossZoneInfo?.isAssociated = zoneIds.isNotEmpty()
    if (zoneIds.isNotEmpty()) {
      zoneConfigResp.crossZoneInfo?.associateZoneCfg?.clear()
      zoneConfigResp.crossZoneInfo?.linkageChannelID?.clear()
      // The ids come from the items' isChecked flags, not from zoneIds, which here only decides
      // emptiness; for example, checked zone 4 and checked cross-zone 9 give associateZoneCfg [4]
      // and linkageChannelID [9].
      items.forEach { data ->
        if (data.isChecked) {
          val associateZoneId = data.zoneId
          if (!data.isCrossZone) {
            if (zoneConfigResp.crossZoneInfo?.associateZoneCfg == null) {
              zoneConfigResp.crossZoneInfo?.associateZoneCfg = ArrayList()
            }
            zoneConfigResp.crossZoneInfo?.associateZoneCfg?.add(associateZoneId)
          } else {
            if (zoneConfigResp.crossZoneInfo?.linkageChannelID == null) {
              zoneConfigResp.crossZoneInfo?.linkageChannelID = ArrayList()
            }
            zoneConfigResp.crossZoneInfo?.linkageChannelID?.add(associateZoneId)
          }
        }
      }
    }
    // fall back to the first supported associate time when the current one is not offered
    val associateTimeisOk =
        zoneCap?.crossZoneCap?.associateTime?.opt?.contains(zoneConfigResp.crossZoneInfo?.associateTime) == true
    if (!associateTimeisOk) {
      zoneConfigResp.crossZoneInfo?.associateTime = zoneCap?.crossZoneCap?.associateTime?.opt?.get(0)
    }
    settingHelper.presenter?.saveAndRefreshAll(zoneConfigResp, settingHelper.zoneItem)
  }
}
