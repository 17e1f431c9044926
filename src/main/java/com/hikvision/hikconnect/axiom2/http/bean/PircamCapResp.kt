package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the PIR camera zones.
 */
@Keep
class PircamCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("PircamCap")
    var pircamCap: PircamCap? = null
}
