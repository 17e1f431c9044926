package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The wireless glass break detector settings of one zone, as the device's item config returns and takes them.
 */
class WirelessGlassBreakItemResp {
    @SerializedName("WirelessGlassBreakDetector")
    var wirelessGlassBreak: WirelessGlassBreakItem? = null
}
