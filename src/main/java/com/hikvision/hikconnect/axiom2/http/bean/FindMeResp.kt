package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to a find-me request: how long the device signals (detectionTime, s).
 */
@Keep
class FindMeResp : BaseResponseStatusResp() {
    @SerializedName("Result")
    var result: Result? = null

    @Keep
    class Result {
        var detectionTime: Int? = null
    }
}
