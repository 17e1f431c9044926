package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the glass break detector zones.
 */
@Keep
class GlassBreakDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("GlassBreakDetectorCap")
    var glassBreakDetectorCap: GlassBreakDetectorCap? = null
}
