package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The curtain infrared detector settings of one zone, as the device's item config returns and takes them.
 */
class CurtainInfraredDetectorItemResp {
    @SerializedName("CurtainInfraredDetector")
    var curtainInfraredDetector: CurtainInfraredDetectorItem? = null
}
