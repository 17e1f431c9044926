/*
 * Translates a resolved device flow into the older AddDeviceType and NetConfigType values.
 * presentationAddDeviceType first returns null for models that shouldUseLegacyStrategy flags.
 * Otherwise it checks support-ext entries and solar flows, then runs one string from
 * bestMatchedDeviceValue through an ordered chain of exact and prefix checks, and finally falls
 * back to the connection patterns of every configuration in the flow. toNetConfigType maps a
 * single DeviceFlowConfig from its connectType, guideType, putssidType and devicessidType fields,
 * compared case-insensitively with null read as empty, and toNetConfigTypes applies it to a list.
 * The object keeps no state.
 */
package hik.common.os.deviceaccess.base.flow

import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.DeviceFlowConfig
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**用于新接入方式<-->旧接入方式的兼容*/
internal object DeviceFlowLegacyAdapter {
    /**
     * Matched against DeviceFlowConfig fields through equalsValue, so case does not matter;
     * "solar" is tested both as a connectType and as a guideType.
     */
    private const val CONNECT_TYPE_DEVICE_HOTSPOT = "devicehotspot"
    private const val CONNECT_TYPE_WIRED = "wired"
    private const val CONNECT_TYPE_SOLAR = "solar"
    private const val GUIDE_TYPE_WIRELESS_DEFAULT = "wirelessdefault"
    private const val GUIDE_TYPE_SOLAR = "solar"
    private const val PUT_SSID_WIFI_CONFIG = "prenetwork_wificonfig"
    private const val PUT_SSID_PORTAL_AUTH = "prenetwork_accesspoint_portalauth"
    private const val PUT_SSID_NO_NEED = "noneed"
    private const val PUT_SSID_HCNETSDK = "hcnetsdk"
    private const val DEVICE_SSID_NVR = "NVR"

    /**
     * The first branch that matches wins, so a specific model has to stay above any broader prefix
     * that would also cover it; null means either the legacy strategy applies or nothing matched.
     */
    fun presentationAddDeviceType(resolvedFlow: ResolvedDeviceFlow): AddDeviceType? {
        val configuration = resolvedFlow.configuration
        val matchedValue = resolvedFlow.bestMatchedDeviceValue()
        if (resolvedFlow.shouldUseLegacyStrategy()) {
            return null
        }

        // The support-ext check reads only the primary configuration, while the solar check below
        // scans every entry in configurationList.
        if (configuration.matchesSupport("491_")) {
            return AddDeviceType.SOLAR_IPC
        }
        if (resolvedFlow.configurationList.any(::isSolarFlow)) {
            return AddDeviceType.SOLAR_IPC
        }
        if (configuration.matchesSupport("597_")) {
            return AddDeviceType.THERMAL_DETECTOR
        }

        // matchesAny compares whole strings ignoring case, but startsWithAny is case-sensitive:
        // "ds-kv8113-wme1" still hits EXTERNAL_KV8113, yet "ds-k1t600" misses the "DS-K1" prefix
        // branch.
        return when {
            matchesAny(matchedValue, "DS-KV8113-WME1") ->
                AddDeviceType.EXTERNAL_KV8113

            matchesAny(matchedValue, "DS-KV8213-WME1") ->
                AddDeviceType.EXTERNAL_KV8213

            matchesAny(matchedValue, "DS-KV8413-WME1") ->
                AddDeviceType.EXTERNAL_KV8413

            matchesAny(matchedValue, "DS-KV6113-WPE1", "LTH-303M", "LTH-301M", "LTH-302M") ->
                AddDeviceType.EXTERNAL_KV6113

            matchesAny(matchedValue, "DS-KM9503") ->
                AddDeviceType.EXTERNAL_KM9503

            // These exact access-control models sit above the "DS-K1"/"DS-K2" prefix branch; below
            // it, "DS-K1T321" would become LINE_ENTRACEDOOR_OTHER.
            matchesAny(matchedValue, "DS-K1T321") ->
                AddDeviceType.AP_321_ENTRANCE

            matchesAny(matchedValue, "DS-K1T502DB", "DS-K1T805", "DS-K1T804") ->
                AddDeviceType.AP_502_ENTRANCE

            matchesAny(matchedValue, "DS-K2220") ->
                AddDeviceType.ELEVATOR_CONTROL_K2220

            matchedValue.startsWithAny("DS-K1", "DS-K2", "DS-K3", "DS-K5") ->
                AddDeviceType.LINE_ENTRACEDOOR_OTHER

            // Only exact names reach the EXTERNAL_KV types above, so "DS-KV6113-WPE1-X" lands here
            // as INTERCOM_OTHER.
            matchedValue.startsWithAny("DS-KH", "DS-KD", "DS-KV") ->
                AddDeviceType.INTERCOM_OTHER

            matchesAny(matchedValue, "DS-HD1") ->
                AddDeviceType.YS_DS_HD

            matchesAny(matchedValue, "NDB313-W", "DB313W") ->
                AddDeviceType.YS_DOORBELL

            // The same models give a different type depending on DeviceAccessConfig.isHCPLts().
            matchesAny(matchedValue, "DS-HD2", "NDB322-W") ->
                if (DeviceAccessConfig.isHCPLts()) AddDeviceType.YS_DS_HD2_2 else AddDeviceType.YS_DS_HD2

            matchesAny(matchedValue, "DB1C") ->
                AddDeviceType.YS_DOORBELL_C

            matchesAny(matchedValue, "DB1") ->
                AddDeviceType.YS_DOORBELL

            matchesAny(matchedValue, "HP7") ->
                AddDeviceType.OBLATIX_YS_HP7

            matchesAny(matchedValue, "DP2") ->
                AddDeviceType.OBLATIX_YS_DP2

            matchesAny(matchedValue, "Chime") ->
                AddDeviceType.YS_CHIME

            matchesAny(
                matchedValue, "DS-HDWC"
            ) -> AddDeviceType.YS_CHIME_DS_HDWC

            matchesAny(
                matchedValue, "LC1C", "CS-LC1-A0-1B2WPFRL"
            ) -> AddDeviceType.OBLATIX_YS_LC1

            matchesAny(matchedValue, "LC1") ->
                AddDeviceType.CUSTOM_YS_LC1

            matchesAny(matchedValue, "C1C") ->
                AddDeviceType.C1C_IPC

            matchesAny(matchedValue, "C3WN") ->
                AddDeviceType.C3WN_IPC

            matchesAny(matchedValue, "C3N") ->
                AddDeviceType.C3N_IPC

            matchesAny(matchedValue, "C6N", "H6C") ->
                AddDeviceType.OBLATIX_C6N_IPC

            matchesAny(matchedValue, "OEMIPC") ->
                AddDeviceType.CUSTOM_C6N_IPC

            matchesAny(matchedValue, "BC1C") ->
                AddDeviceType.OBLATIX_YS_BC1C

            matchesAny(matchedValue, "EB3") ->
                AddDeviceType.OBLATIX_YS_EB3

            matchesAny(matchedValue, "TY1") ->
                AddDeviceType.OBLATIX_YS_TY1

            matchesAny(matchedValue, "H8c") ->
                AddDeviceType.OBLATIX_YS_H8C

            matchesAny(matchedValue, "H3c") ->
                AddDeviceType.OBLATIX_YS_H3C

            matchesAny(matchedValue, "WIFINVS") ->
                AddDeviceType.NVS

            matchesAny(matchedValue, "PLC-NVS") ->
                AddDeviceType.PLC_NVS

            matchesAny(matchedValue, "HIKNVR") ->
                AddDeviceType.LINE_IPC

            // Must precede the generic "NVR" prefix in the next branch, which would otherwise turn
            // "NVR-8-A-Cloud-1" into DVR_SUBTYPE.
            matchedValue.startsWithAny("NVR-8-A-Cloud", "NVR-24-A-Cloud") ->
                AddDeviceType.CLOUD_BOX

            matchesAny(matchedValue, "WIFINVR", "HIKDVR") ||
                    matchedValue.startsWithAny("DVR", "NVR", "DS-6", "DS-7", "DS-8", "DS-9", "iDS-6", "iDS-7", "iDS-8", "iDS-9") ->
                AddDeviceType.DVR_SUBTYPE

            matchesAny(matchedValue, "Radar", "DS-TDSB00", "DS-TDS-B00") ->
                AddDeviceType.ANTI_FALL_RADAR

            matchesAny(matchedValue, "HIK_NETWORK_SPEAKER") ||
                    matchedValue.startsWithAny("DS-QAZ1", "DS-QA6", "NP10W-H", "HSP10-E", "LTA-NHS120-P") ->
                AddDeviceType.HIK_NETWORK_SPEAKER

            matchesAny(matchedValue, "WLGF") ||
                    matchedValue.startsWithAny("DS-QAE1A", "DS-QAE1DG1", "DS-QAZ1A", "DS-QAA1A") ->
                AddDeviceType.NETWORK_AMPLIFIER

            matchedValue.startsWithAny("DS-3E", "DS-3T") ->
                AddDeviceType.SWITCH

            matchedValue.startsWithAny("DS-3WAP") ->
                AddDeviceType.CLOUD_AP

            // Reached only when no name rule matched; the SMB portal check runs before the plain
            // hotspot checks, and a flow with both a hotspot and a wired configuration gets the
            // wireless type because hasWiredFlow is tested last.
            hasSmbPortalApFlow(resolvedFlow) ->
                AddDeviceType.SMB_IPC

            hasYsWifiApFlow(resolvedFlow) ->
                AddDeviceType.YS_DEFAULT

            hasNormalWifiApIsapiFlow(resolvedFlow) || hasWifiNvrApFlow(resolvedFlow) ->
                AddDeviceType.WIRELESS_IPC

            hasWiredFlow(resolvedFlow) ->
                AddDeviceType.LINE_IPC

            else -> null
        }
    }

    /**
     * Wired is tested first, and solar flows share SIM_4G with cellular. Example: connectType
     * "Solar" fails the wired, smartconfig, qrcode, sim4g and cellular tests, then isSolarFlow
     * returns true, giving SIM_4G.
     */
    fun toNetConfigType(config: DeviceFlowConfig): NetConfigType? {
        val connectType = config.connectType.orEmpty()
        return when {
            isWiredFlow(config) -> NetConfigType.LINE_CONNECT
            connectType.equals("smartconfig", true) -> NetConfigType.SMART_CONFIG
            connectType.equals("qrcode", true) -> NetConfigType.QRCODE_BITMAP
            connectType.equals("sim4g", true) ||
                    connectType.equals("cellular", true) ||
                    isSolarFlow(config) -> NetConfigType.SIM_4G

            isYsWifiApFlow(config) -> NetConfigType.YS_AP_MODE
            isNormalWifiApIsapiFlow(config) || isSmbPortalApFlow(config) || isWifiNvrApFlow(config) ->
                NetConfigType.AP_MODE

            else -> null
        }
    }

    fun toNetConfigTypes(configurations: List<DeviceFlowConfig>): List<NetConfigType> {
        // The linked set drops repeats but keeps first-seen order: configs wired, smartconfig,
        // wired give [LINE_CONNECT, SMART_CONFIG]; configs mapping to null are skipped.
        return configurations.mapNotNullTo(linkedSetOf(), ::toNetConfigType).toList()
    }

    private fun isWiredFlow(config: DeviceFlowConfig): Boolean =
        equalsValue(config.connectType, CONNECT_TYPE_WIRED)

    private fun isDeviceHotspot(config: DeviceFlowConfig): Boolean =
        equalsValue(config.connectType, CONNECT_TYPE_DEVICE_HOTSPOT)

    private fun isSolarFlow(config: DeviceFlowConfig): Boolean =
        equalsValue(config.connectType, CONNECT_TYPE_SOLAR) ||
            equalsValue(config.guideType, GUIDE_TYPE_SOLAR)

    /**
     * The hotspot variants differ by putssidType: wificonfig here, portalauth for SMB, noneed with
     * an "NVR" devicessidType, and hcnetsdk for the YS flow.
     */
    private fun isNormalWifiApIsapiFlow(config: DeviceFlowConfig): Boolean =
        isDeviceHotspot(config) &&
            equalsValue(config.guideType, GUIDE_TYPE_WIRELESS_DEFAULT) &&
            equalsValue(config.putssidType, PUT_SSID_WIFI_CONFIG)

    private fun isSmbPortalApFlow(config: DeviceFlowConfig): Boolean =
        isDeviceHotspot(config) &&
            equalsValue(config.guideType, GUIDE_TYPE_WIRELESS_DEFAULT) &&
            equalsValue(config.putssidType, PUT_SSID_PORTAL_AUTH)

    /**
     * Unlike the two checks above, this one ignores guideType.
     */
    private fun isWifiNvrApFlow(config: DeviceFlowConfig): Boolean =
        isDeviceHotspot(config) &&
            equalsValue(config.putssidType, PUT_SSID_NO_NEED) &&
            equalsValue(config.devicessidType, DEVICE_SSID_NVR)

    private fun isYsWifiApFlow(config: DeviceFlowConfig): Boolean =
        isDeviceHotspot(config) && equalsValue(config.putssidType, PUT_SSID_HCNETSDK)

    private fun hasWiredFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.configurationList.any(::isWiredFlow)

    private fun hasNormalWifiApIsapiFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.configurationList.any(::isNormalWifiApIsapiFlow)

    private fun hasSmbPortalApFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.configurationList.any(::isSmbPortalApFlow)

    private fun hasWifiNvrApFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.configurationList.any(::isWifiNvrApFlow)

    private fun hasYsWifiApFlow(resolvedFlow: ResolvedDeviceFlow): Boolean =
        resolvedFlow.configurationList.any(::isYsWifiApFlow)

    /**
     * A null field becomes empty, so it can only equal an empty constant; all constants here are
     * non-empty, so null never matches.
     */
    private fun equalsValue(actual: String?, value: String): Boolean =
        actual.orEmpty().equals(value, ignoreCase = true)

    private fun String.startsWithAny(vararg values: String): Boolean =
        values.any { startsWith(it) }

    private fun matchesAny(target: String, vararg values: String): Boolean =
        values.any { target.equals(it, ignoreCase = true) }

    /**
     * A null supportExtList counts as empty and yields false; each entry must equal one of the
     * values in full, ignoring case.
     */
    private fun DeviceFlowConfiguration.matchesSupport(vararg values: String): Boolean =
        supportExtList.orEmpty().any { support -> values.any { support.equals(it, ignoreCase = true) } }

    /**
     * A true result makes presentationAddDeviceType return null before any type rule runs; it
     * looks at the context model and subCategory, plus the match source and value for the last
     * case.
     */
    private fun ResolvedDeviceFlow.shouldUseLegacyStrategy(): Boolean {
        val targetModel = context.model.orEmpty()
        val subCategory = context.subCategory.orEmpty()

        if (matchesAny(subCategory, "SCPPWA", "SCPPHAPRO")) {
            return true
        }

        if (targetModel.startsWithAny("DS-PWA", "DS-PHA", "CTRL-NEX")) {
            return true
        }

        if (matchesAny(subCategory, "DS-3WG") ||
            targetModel.startsWithAny("DS-3WG", "DS-3WR")
        ) {
            return true
        }

        if (targetModel.startsWithAny("DS-K2300", "DS-K1T809", "DS-K2220", "DS-K1T804")) {
            return true
        }

        // With a PREFIX match, bestMatchedDeviceValue returns the bare prefix, so "DS-K1" would
        // fall through to the generic LINE_ENTRACEDOOR_OTHER branch instead of the model-specific
        // type; for these listed models that resolution is cut off here.
        if (matchSource == DeviceFlowMatchSource.PREFIX &&
            matchesAny(matchValue.orEmpty(), "DS-K1", "DS-KV") &&
            targetModel.startsWithAny(
                "DS-K1T321",
                "DS-K1T502DB",
                "DS-K1T805",
                "DS-KV6113-WPE1",
                "DS-KV8113-WME1",
                "DS-KV8213-WME1",
                "DS-KV8413-WME1",
            )
        ) {
            return true
        }
        return false
    }

    /**
     * SUB_CATEGORY and PREFIX sources use the matched value as is; any other source prefers a
     * non-blank model, then a non-blank subCategory. Example: source outside that set, model "",
     * subCategory "DS-KH6320" gives "DS-KH6320"; if both are blank the matched value, or "" for
     * null, is returned.
     */
    private fun ResolvedDeviceFlow.bestMatchedDeviceValue(): String {
        val modelValue = context.model.orEmpty()
        val subCategoryValue = context.subCategory.orEmpty()
        val matchedValue = matchValue.orEmpty()
        return when {
            matchSource in setOf(
                DeviceFlowMatchSource.SUB_CATEGORY,
                DeviceFlowMatchSource.PREFIX,
            ) -> matchedValue
            modelValue.isNotBlank() -> modelValue
            subCategoryValue.isNotBlank() -> subCategoryValue
            else -> matchedValue
        }
    }
}
