package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sets the panel's peripheral registration mode, and optionally the receiver address, keypad
 * address, receiver type and id, and the peripheral type it applies to. Unset fields are not sent.
 */
@Keep
class RegisterModeReq {
    @SerializedName("RegisterMode")
    var registerMode: RegisterMode? = null

    @Keep
    class RegisterMode {
        var mode: String? = null
        var wirelessRecvAddress: Int? = null
        var keypadAddress: Int? = null
        var recvType: String? = null
        var recvID: Int? = null
        var exDevType: String? = null
    }
}
