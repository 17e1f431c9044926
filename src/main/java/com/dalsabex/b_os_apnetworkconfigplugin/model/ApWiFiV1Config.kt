/*
 * The Wi-Fi payload with snake_case keys: Gson reads wifi_info, token and lbs_domain into
 * properties named as in ApWiFiConfig.
 */
package com.dalsabex.b_os_apnetworkconfigplugin.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApWiFiV1Config(
    @SerializedName("wifi_info")
    val wifiInfo: WiFiInfo?,
    @SerializedName("token")
    val userToken: String?,
    @SerializedName("lbs_domain")
    val oblatixDomain: String?
) {
    @Keep
    data class WiFiInfo(
        val ssid: String?,
        val password: String?
    )
}
