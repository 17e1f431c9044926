/*
 * Device record passed to the startSadp callback; every field has an empty, zero or false default,
 * so a record can be built when some values are missing.
 */
package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
class SadpDevice(
    val deviceType: String = "",
    val serialNo: String = "",
    val ipv4Address: String = "",
    val ipv4Gateway: String = "",
    val ipv4SubnetMask: String = "",
    val macAddress: String = "",
    val port: Int = 0,
    val httpPort: Int = 0,
    val isActived: Boolean = false,
    val deviceEnumType: Int = 0,
    val deviceSubType: Int = 0,
    val DHCPEnable: Boolean = false
) {

}
