/*
 * Reads the cached Wi-Fi SSID and password from ApBootBlock, turning any null cache entry into an
 * empty string.
 */
package hik.common.os.deviceaccess.base.common.utils

import hik.common.os.deviceaccess.base.ap.ApBootBlock

object ApConfigDataCacheUtil {

	fun getWiFiInfo(): WifiInfo {
		return WifiInfo(ApBootBlock.wifiSSIDCache ?: "", ApBootBlock.wifiPwdCache ?: "")
	}

	data class WifiInfo(val wifiSSId: String = "", val password: String = "")
}
