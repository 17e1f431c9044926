package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the zone test: start or stop it, and for a start the test mode (module) chosen.
 */
@Keep
class DetectionZoneReq {
    @SerializedName("Detection")
    var detection: DetectionZone? = null

    @Keep
    class DetectionZone {
        var operation: String? = null // "start", "stop"
        var module: String? = null
    }
}
