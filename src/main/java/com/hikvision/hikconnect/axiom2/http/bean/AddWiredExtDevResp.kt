package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The wired device just added (JSON): its number and, for a zone, the wired detector type. */
@Keep
class AddWiredExtDevResp : BaseResponseStatusResp() {
    var id: Int? = null
    var wiredDetectorType: String? = null
}
