/*
 * Gson writes the pairing command nested as {"RepeatersMatch": {"operation": ...}}, with the
 * capitalised outer key set by the annotation.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Starts (operation "start") repeater pairing. */
@Keep
class RepeatersMatchReq {
    @SerializedName("RepeatersMatch")
    var repeatersMatch: RepeatersMatch? = null

    @Keep
    class RepeatersMatch {
        var operation: String? = null
    }
}
