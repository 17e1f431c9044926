package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The heat detector settings of one zone, as the device's item config returns and takes them.
 */
class HeatDetectorItemResp {
    @SerializedName("HeatDetector")
    var heatDetector: HeatDetectorItem? = null
}
