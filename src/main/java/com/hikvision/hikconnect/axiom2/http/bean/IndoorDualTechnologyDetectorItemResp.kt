package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The indoor dual technology detector settings of one zone, as the device's item config returns and takes them.
 */
class IndoorDualTechnologyDetectorItemResp {
    @SerializedName("IndoorDualTechnologyDetector")
    var indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem? = null
}
