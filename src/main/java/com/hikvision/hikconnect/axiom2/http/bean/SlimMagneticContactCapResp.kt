package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the slim magnetic contact zones.
 */
@Keep
class SlimMagneticContactCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("SlimMagneticContactCap")
    var slimMagneticContactCap: SlimMagneticContactCap? = null
}
