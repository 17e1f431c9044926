package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the magnetic contact zones.
 */
@Keep
class MagneticContactCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("MagneticContactCap")
    var magneticContactCap: MagneticContactCap? = null
}
