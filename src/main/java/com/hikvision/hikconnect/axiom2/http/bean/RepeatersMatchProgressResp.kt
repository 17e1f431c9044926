package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The progress of repeater pairing (JSON): the overall status ("processing", "success",
 * "routeFailed", ...) with the seconds left, and per repeater its result and the peripherals it
 * was paired with.
 */
@Keep
class RepeatersMatchProgressResp : BaseResponseStatusResp() {
    @SerializedName("RepeatersMatchProgress")
    var repeatersMatchProgress: RepeatersMatchProgress? = null

    @Keep
    class RepeatersMatchProgress {
        var status: String? = null
        var remainingTime: Int? = null
        var matchList: List<MatchInfo>? = null
    }

    /** One repeater's pairing: its number, status ("success", "failed") and paired peripherals. */
    @Keep
    class MatchInfo {
        var id: Int? = null
        var status: String? = null
        var extDevList: List<ExtDev>? = null
    }

    /** A paired peripheral: its number, model and name. */
    @Keep
    class ExtDev {
        var id: Int? = null
        var model: String? = null
        var name: String? = null
    }
}
