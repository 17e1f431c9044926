/*
 * Applies a picked zone type. It does nothing if the presenter or its config is missing or the
 * type is unchanged; otherwise it saves a copy with the new value and shows that type's name as
 * the summary.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

internal class ZoneTypeSelectCallback(private val settingHelper: ZoneSettingHelper):
    Function1<ZoneType, Unit> {
  override fun invoke(zoneType: ZoneType) {
    val p = settingHelper.presenter ?: return
    val config = p.zoneConfig ?: return
    if (zoneType.value != config.zoneType) {
      val zoneConfigResp = config.copy()
      zoneConfigResp.zoneType = zoneType.value
      settingHelper.zoneItem.summary = settingHelper.getResString(ZoneType.getZoneType(zoneConfigResp.zoneType).resId)
      // Types flagged by isNeedRefreshType save and refresh every row; any other type refreshes
      // only this zone item.
      if (ZoneType.isNeedRefreshType(zoneConfigResp.zoneType)) {
        p.saveAndRefreshAll(zoneConfigResp, settingHelper.zoneItem)
      } else {
        p.saveAndRefreshItem(zoneConfigResp, settingHelper.zoneItem)
      }
    }
  }
}
