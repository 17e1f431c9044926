package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** Asks what wired devices one access module (type and number) takes. */
@Keep
class AddWiredExtDevCapReq {
    var accessModuleType: String? = null
    var accessModuleID: Int? = null
}
