package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** Starts (controlMode "start") the link test of one SIM's mobile network. */
@Keep
class NetTestReq {
    var controlMode: String? = null
}
