package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the curtain infrared detector zones.
 */
@Keep
class CurtainInfraredDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("CurtainInfraredDetectorCap")
    var curtainInfraredDetectorCap: CurtainInfraredDetectorCap? = null
}
