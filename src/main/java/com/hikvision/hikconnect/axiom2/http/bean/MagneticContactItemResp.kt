package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The magnetic contact settings of one zone, as the device's item config returns and takes them.
 */
class MagneticContactItemResp {
    @SerializedName("MagneticContact")
    var magneticContact: MagneticContactItem? = null
}
