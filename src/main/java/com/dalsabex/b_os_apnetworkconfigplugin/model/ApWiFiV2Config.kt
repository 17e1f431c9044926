/*
 * The Wi-Fi payload with an extra authorization field; as a plain class it lacks the equals, copy
 * and toString of a data class.
 */
package com.dalsabex.b_os_apnetworkconfigplugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApWiFiV2Config(
   val authorization: String?,
    @SerializedName("WifiInfo")
    val wifiInfo: WiFiInfo?,
   val userToken: String?,
    @SerializedName("OblatixHostName")
   val oblatixDomain: String?
) {
    @Keep
    data class WiFiInfo(
        val ssid: String?,
        val password: String?
    )
}
