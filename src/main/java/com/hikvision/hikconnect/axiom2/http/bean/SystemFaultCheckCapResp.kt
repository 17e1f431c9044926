package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The panel's fault-check capability (JSON): the allowed range (seconds) of each report delay. A
 * delay without a range is not offered by the panel.
 */
@Keep
class SystemFaultCheckCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("FaultCheckCap")
    var faultCheckCap: FaultCheckCap? = null

    @Keep
    class FaultCheckCap {
        var ACcheckTime: RangeResp? = null
        var batteryLostDelayTime: RangeResp? = null
        var batteryLowDelayTime: RangeResp? = null
        var LANDetectionDelayTime: RangeResp? = null
        var WIFIDetectionDelayTime: RangeResp? = null
        var cellularDetectionDelayTime: RangeResp? = null
        var ipcDetectDelayTime: RangeResp? = null
    }
}
