/*
 * Callback that takes a set of selected zone ids and saves them as linkage zones on a copy of the
 * zone config. Mode 0 writes alarmSoundInterlink.linkageZones and saves with
 * saveZoneConfigWithCheck. Any other mode writes relatedPIRCAM.linkageZone, skips unchanged
 * selections, and saves with saveZoneConfig. Both paths need a non-null config, set
 * holder.zoneItem.title to the zone names, and only then save.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.http.bean.AlarmSoundInterlinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.PircamLinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper

class LinkageZoneUpdater(val config: ZoneConfigResp?,
val holder: ZoneSettingHelper,
val mode:Int // 0: alarm sound interlink zones, otherwise PIRCAM linkage zones
): Function1<Set<Int>, Unit> {

    override fun invoke(it: Set<Int>) {
        if (mode == 0) {
            val copy = config!!.copy()
            copy.alarmSoundInterlink = copy.alarmSoundInterlink ?: AlarmSoundInterlinkInfo()
            // When linkageZones is null, clear does nothing and a list is created only for a
            // non-empty selection, so an empty set leaves it null.
            copy.alarmSoundInterlink?.linkageZones?.clear()
            if (it.isNotEmpty()) {
                copy.alarmSoundInterlink?.linkageZones = copy.alarmSoundInterlink?.linkageZones ?: mutableListOf()
                copy.alarmSoundInterlink?.linkageZones?.addAll(it.toList())
            }
            holder.zoneItem.title = holder.presenter?.getZoneNamesText(it.toList())
            holder.presenter?.saveZoneConfigWithCheck(copy, holder.zoneItem)
        } else {
            val pvList = it.toList()
            val zones = config?.relatedPIRCAM?.linkageZone
            // List equality depends on order: [2, 5] against [5, 2] counts as a change, and an
            // empty selection against a null list also saves.
            if(pvList==zones) return
            val zoneConfigResp = config!!.copy()
            zoneConfigResp.relatedPIRCAM = zoneConfigResp.relatedPIRCAM?:PircamLinkInfo()
            zoneConfigResp.relatedPIRCAM?.linkageZone = zoneConfigResp.relatedPIRCAM?.linkageZone?:mutableListOf()
            zoneConfigResp.relatedPIRCAM?.linkageZone?.clear()
            // The list is guaranteed non-null by the line above, so clearing and refilling
            // replaces the old zones.
            if(it.isNotEmpty()) zoneConfigResp.relatedPIRCAM?.linkageZone?.addAll(it.toList())
            holder.zoneItem.title = holder.presenter?.getZoneNamesText(pvList)
            holder.presenter?.saveZoneConfig(zoneConfigResp, holder.zoneItem)
        }
    }
}
