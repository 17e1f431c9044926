package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The USSD capability (JSON): the allowed length of a balance query command; null when none. */
@Keep
class USSDCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("USSD")
    var ussdCap: UssdCap? = null

    @Keep
    class UssdCap {
        var command: RangeResp? = null
    }
}
