package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the wireless CO detector zones.
 */
@Keep
class COCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("COCap")
    var coCap: COCap? = null
}
