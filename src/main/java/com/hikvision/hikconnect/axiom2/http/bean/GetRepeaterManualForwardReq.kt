package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** Asks for the manual forwarding of the repeaters listed by number. */
@Keep
class GetRepeaterManualForwardReq {
    var repeaterID: MutableList<Int>? = null
}
