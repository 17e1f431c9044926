package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The panic button settings of one zone, as the device's item config returns and takes them.
 */
class PanicButtonItemResp {
    @SerializedName("PanicButton")
    var panicButton: PanicButtonItem? = null
}
