package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the wireless glass break detector zones.
 */
@Keep
class WirelessGlassBreakCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("WirelessGlassBreakCap")
    var wirelessGlassCap: WirelessGlassBreakCap? = null
}
