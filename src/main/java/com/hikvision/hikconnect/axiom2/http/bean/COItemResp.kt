package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The CO detector settings of one zone, as the device's item config returns and takes them.
 */
class COItemResp {
    @SerializedName("CODetector")
    var coItem: COItem? = null
}
