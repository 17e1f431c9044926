package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the wireless smoke detector zones.
 */
@Keep
class WirelessSmokeCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("WirelessSmokeCap")
    var wirelessSmokeCap: WirelessSmokeCap? = null
}
