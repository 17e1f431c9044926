package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the panic button zones.
 */
@Keep
class PanicButtonCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("PanicButtonCap")
    var panicButtonCap: PanicButtonCap? = null
}
