package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The advanced configuration capability; kept in DeviceCapStore under this class's name. */
@Keep
class AdvanceConfigCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("AdvancedParameter")
    var advancedParameterCap: AdvancedParameterCap? = null
}
