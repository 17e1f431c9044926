/*
 * Exposes switch info maps and event logging by reading shared GlobalUtil state at each call;
 * nothing is cached here.
 */
package hik.common.os.arinfodisplay.repository

import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.util.GlobalUtil

class ARInfoRepository {

    fun getSwitchBasicInfo(switchSerial: String): SwitchBasicInfo? {
        // Null when the map is unset or has no entry for the serial.
        return GlobalUtil.switchBasicInfos?.get(switchSerial)
    }

    fun getSwitchBasicInfos(): Map<String, SwitchBasicInfo>? {
        return GlobalUtil.switchBasicInfos
    }

    fun getSwitchPhySpecs(): Map<String, SwitchPhySpec>? {
        return GlobalUtil.phySpecs
    }

    fun logEvent(eventName: String, attributes: Map<String, String>) {
        // No-op when no event logger is set.
        GlobalUtil.event?.logEvent(eventName, attributes)
    }
}
