/*
 * Holds one Wi-Fi entry (SSID, 5G flag and signal level) that WifiListAdapter displays.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless.model

data class WifiInfoModel(
    val ssid: String, // wifi名称
    val is5G: Boolean, // 是否是5G的wifi
    val level: Int, // wifi信号强度
)
