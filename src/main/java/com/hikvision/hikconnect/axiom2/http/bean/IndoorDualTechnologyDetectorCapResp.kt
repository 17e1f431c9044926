package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the indoor dual-technology detector zones.
 */
@Keep
class IndoorDualTechnologyDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("IndoorDualTechnologyDetectorCap")
    var indoorDualTechnologyDetectorCap: IndoorDualTechnologyDetectorCap? = null
}
