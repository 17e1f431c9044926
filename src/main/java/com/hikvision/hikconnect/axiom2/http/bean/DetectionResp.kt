package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to a zone, signal or find-me test: how long the test runs (detectionTime, s) and,
 * when the receiver sleeps ("dormancy"), how long until it wakes (wakeupRemainingTime, s).
 */
@Keep
class DetectionResp {
    @SerializedName("Result")
    var result: Result? = null

    @Keep
    class Result {
        var detectionTime: Int? = null
        var rxWakeStatus: String? = null
        var wakeupRemainingTime: Int? = null
    }
}
