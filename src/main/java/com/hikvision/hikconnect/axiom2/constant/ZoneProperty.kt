package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo

/**
 * Zone settings whose offer depends on the zone type. value is the name under which the zone
 * capability lists the setting for a type (ZoneCapInfo.ZoneTypeCap.supportProperty).
 */
enum class ZoneProperty(val value: String) {
    delayTime("delayTime"),
    timeout("timeout"),
    newKeyZoneTriggerTypeCfg("newKeyZoneTriggerTypeCfg"),
    finalDoorExit("finalDoorExit"),
    reportSendDelay("reportSendDelay"),
    awayBypass("awayBypass"),
    armNoBypass("armNoBypass"),
    chime("chime"),
    silent("silent"),
    doubleKnock("doubleKnock"),
    crossZoneCfg("crossZoneCfg");

    companion object {
        /**
         * Whether a zone of type zoneType has the setting property, as the capability lists it.
         * Without a capability, or a type it does not list, the setting is not offered.
         */
        @JvmStatic
        fun supportProperty(cap: ZoneCapInfo?, zoneType: String?, property: ZoneProperty): Boolean {
            val typeCap = cap?.ZoneTypeList?.firstOrNull { it.type == zoneType } ?: return false
            return typeCap.supportProperty?.contains(property.value) == true
        }
    }
}
