package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One subsystem of a subsystem-list request: its id, whether arming is refused while a fault is
 * present, and, where the operation needs them, the module operate code and the operation status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SubSysInfo {
    var id: Int = 0
    var preventFaultArm: Boolean = false
    var moduleOperateCode: String? = null
    var status: String? = null
}
