package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Starts (operation "start") a wireless siren's sound test. */
@Keep
class TestSirenCtrlReq {
    @SerializedName("SirenCtrl")
    var sirenCtrl: SirenCtrl? = null

    @Keep
    class SirenCtrl {
        var operation: String? = null
    }
}
