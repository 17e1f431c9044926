package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The repeater manual forwarding capability (JSON): how many peripherals a repeater can forward.
 * Kept in DeviceCapStore under this class's name.
 */
@Keep
class RepeaterManualForwardCapResp : BaseResponseStatusResp(), IsapiData {
    var maxRXDevNum: Int? = null
}
