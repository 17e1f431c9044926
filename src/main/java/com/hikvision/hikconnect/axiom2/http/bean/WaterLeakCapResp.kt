package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the water leak detector zones.
 */
@Keep
class WaterLeakCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("WaterLeakCap")
    var waterLeakCap: WaterLeakCap? = null
}
