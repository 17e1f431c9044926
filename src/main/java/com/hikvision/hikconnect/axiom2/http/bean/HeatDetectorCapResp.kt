package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the heat detector zones.
 */
@Keep
class HeatDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("HeatDetectorCap")
    var heatDetectorCap: HeatDetectorCap? = null
}
