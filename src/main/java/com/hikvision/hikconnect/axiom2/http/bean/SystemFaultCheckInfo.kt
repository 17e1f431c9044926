package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The panel's fault-check settings (JSON): which faults are detected and, for the link and power
 * faults, how long the fault must last (seconds) before it is reported. Also the request body that
 * changes them; a field left null is not sent and stays as it is on the panel.
 */
@Keep
class SystemFaultCheckInfo : BaseResponseStatusResp() {
    @SerializedName("FaultCheck")
    var faultCheckInfo: FaultCheck? = null

    @Keep
    class FaultCheck {
        var systemfaultDetectEnabled: Boolean? = null
        var ipcDetectEnabled: Boolean? = null
        var ipcDetectDelayTime: Int? = null
        var batteryDetectionEnabled: Boolean? = null
        var batteryLostDetectionEnabled: Boolean? = null
        var batteryLostDelayTime: Int? = null
        var batteryLowDetectionEnabled: Boolean? = null
        var batteryLowDelayTime: Int? = null
        var LANDetectionEnabled: Boolean? = null
        var LANDetectionDelayTime: Int? = null
        var WIFIDetectionEnabled: Boolean? = null
        var WIFIDetectionDelayTime: Int? = null
        var cellularDetectionEnabled: Boolean? = null
        var cellularDetectionDelayTime: Int? = null
        var SIMDetectionEnabled: Boolean? = null
        var telLineBrokenEnabled: Boolean? = null
        var RS485AbnormalEnabled: Boolean? = null
        var mainPowerDetectionEnabled: Boolean? = null
        var ACcheckTime: Int? = null
    }
}
