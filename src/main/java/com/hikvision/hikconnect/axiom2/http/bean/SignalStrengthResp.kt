package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One poll of the signal strength test: the signal level (for the icon), the measured value
 * (realSignal, compared with the capability's minimum) and, when the receiver sleeps
 * ("dormancy"), how long until it wakes (wakeupRemainingTime, s).
 */
@Keep
class SignalStrengthResp {
    @SerializedName("Result")
    var result: Result? = null

    @Keep
    class Result {
        var signal: Int? = null
        var realSignal: Int? = null
        var rxWakeStatus: String? = null
        var wakeupRemainingTime: Int? = null
    }
}
