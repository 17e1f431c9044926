package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Sends a USSD balance query command and the mode (CtrlMode name) it runs in. */
@Keep
class USSDCfgReq {
    @SerializedName("USSDCfg")
    var ussdCfg: USSDCfgCommand? = null

    @Keep
    class USSDCfgCommand {
        var command: String? = null
        var mode: String? = null
    }
}
