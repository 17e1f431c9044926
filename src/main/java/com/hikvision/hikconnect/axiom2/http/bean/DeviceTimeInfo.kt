package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The panel's timing options (ISAPI/SecurityCP/Configuration/deviceTime, JSON) as read and written:
 * the perimeter delay and the sounder time, in seconds. A field left null is not changed.
 */
@Keep
class DeviceTimeInfo : BaseResponseStatusResp() {
    @SerializedName("DeviceTime")
    var deviceTime: DeviceTime? = null

    @Keep
    class DeviceTime {
        var permeterDelayTime: Int? = null
        var sounderTime: Int? = null
    }
}
