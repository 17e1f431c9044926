/*
 * Gson model of a Wi-Fi setup payload: the JSON keys WifiInfo and OblatixHostName map to renamed
 * properties, while userToken keeps its own name as its key.
 */
package com.dalsabex.b_os_apnetworkconfigplugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApWiFiConfig(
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
