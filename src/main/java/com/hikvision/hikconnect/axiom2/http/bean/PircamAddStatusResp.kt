package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * Adding a PIR camera to a zone (JSON): sent with the add mode and the zone number; read back with
 * the add status ("processing", "success", or a failure).
 */
@Keep
class PircamAddStatusResp : BaseResponseStatusResp() {
    var mode: String? = null
    var zoneID: Int? = null
    var status: String? = null
}
