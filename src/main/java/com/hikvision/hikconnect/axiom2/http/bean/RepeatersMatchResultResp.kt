package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to starting a repeater match: the outcome ("success", "existenceRepeaterOffline",
 * "noRepeaterOnline", "noExDevMatch" or another failure) and how long the match runs (s).
 */
@Keep
class RepeatersMatchResultResp : BaseResponseStatusResp() {
    @SerializedName("RepeatersMatchResult")
    var repeatersMatchResult: RepeatersMatchResult? = null

    @Keep
    class RepeatersMatchResult {
        var operRes: String? = null
        var time: Int? = null
    }
}
