package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the passive infrared detector zones.
 */
@Keep
class PassiveInfraredDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("PassiveInfraredDetectorCap")
    var passiveInfraredDetectorCap: PassiveInfraredDetectorCap? = null
}
