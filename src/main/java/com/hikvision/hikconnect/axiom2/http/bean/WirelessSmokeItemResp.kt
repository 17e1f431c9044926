package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The wireless smoke detector settings of one zone, as the device's item config returns and takes them.
 */
class WirelessSmokeItemResp {
    @SerializedName("WirelessSmokeDetector")
    var wirelessSmoke: WirelessSmokeItem? = null
}
