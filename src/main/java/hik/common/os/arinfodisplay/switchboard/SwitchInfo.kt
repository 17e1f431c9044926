/*
 * Holds one switch's serial, optional IP and its port info map keyed by Int.
 */
package hik.common.os.arinfodisplay.switchboard

import android.util.ArrayMap

//整个交换机的信息定义
class SwitchInfo(deviceSerial: String, deviceIp: String?, portInfoMap: ArrayMap<Int, SwitchPortInfo>) {
    val deviceSerial = deviceSerial
    val deviceIp = deviceIp
    val portInfoMap = portInfoMap
}
