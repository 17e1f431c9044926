package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The panel's UK local certification capability (JSON): whether the switch is offered and the
 * allowed range (seconds) of the ATP fault report delay.
 */
@Keep
class UKCertificationCap : BaseResponseStatusResp(), IsapiData {
    var UKLocalCertificationEnabled: Boolean? = null
    var ATPFaultSendDelayTime: RangeResp? = null
}
