package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One poll of a running zone test: its status ("processing", "success" or "failed").
 */
@Keep
class DetectionProgressResp : BaseResponseStatusResp() {
    @SerializedName("DetectionProgress")
    var detectionProgress: DetectionProgress? = null

    @Keep
    class DetectionProgress {
        var status: String? = null
    }
}
