package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The passive infrared detector settings of one zone, as the device's item config returns and takes them.
 */
class PassiveInfraredDetectorItemResp {
    @SerializedName("PassiveInfraredDetector")
    var passiveInfraredDetector: PassiveInfraredDetectorItem? = null
}
