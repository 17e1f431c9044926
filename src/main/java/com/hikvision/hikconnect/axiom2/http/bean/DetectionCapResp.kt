package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A detector's test capability (JSON): the test modes it supports (DetectorTestTypeEnum values).
 * Without a module list the mode follows from the detector type.
 */
@Keep
class DetectionCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("Detection")
    var detectionCap: DetectionCap? = null

    @Keep
    class DetectionCap {
        var module: OptionListResp? = null

        var isSupportDetectionProgress: Boolean? = null
    }
}
