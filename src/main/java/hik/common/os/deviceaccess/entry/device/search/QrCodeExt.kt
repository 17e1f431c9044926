/*
 * Serializable holder of tag values, each an empty string until set and never null; the companion
 * lists tag name strings.
 */
package hik.common.os.deviceaccess.entry.device.search

import java.io.Serializable

class QrCodeExt : Serializable {
    var gl: String = ""

    //随机码标签
    var randomCode: String = ""

    // 无线网络标签
    var ssid: String = ""

    // 蓝牙标签
    var bt: String = ""

    var tap: String = ""

    companion object {
        const val GL = "GL"
        const val SMB_TAP = "TAP"
        const val SMB_TAP2 = "TAP2"
        const val SMB_HAP1 = "HAP1"
        const val SMB_HAP3 = "HAP2"
        const val BT = "BT"
        const val WIFI_NVR = "NVR"
    }
}
