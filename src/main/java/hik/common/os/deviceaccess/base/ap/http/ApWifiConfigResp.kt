package hik.common.os.deviceaccess.base.ap.http

import androidx.annotation.Keep

/**
 * The device's ISAPI status reply to the AP Wi-Fi configuration (parsed with Gson): statusCode 1
 * is success; errorCode tells the failure.
 */
@Keep
data class ApWifiConfigResp(
    val statusCode: Int = 0,
    val errorCode: Int? = null,
)
