package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** Sets which peripherals (type and number) one repeater forwards. */
@Keep
class SetRepeaterManualForwardReq {
    var repeaterID: Int? = null
    var list: MutableList<RepeaterManualForwardResp.ModuleItem>? = null
}
