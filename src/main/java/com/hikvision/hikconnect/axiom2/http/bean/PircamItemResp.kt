package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The PIR camera settings of one zone, as the device's item config returns and takes them.
 */
class PircamItemResp {
    @SerializedName("Pircam")
    var pircam: PircamItem? = null
}
