package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * Restarts (operation "start") the wired detector of one type behind an access module (a local or
 * multi transmitter, with its number).
 */
@Keep
class RebootAccessModuleDetectorReq {
    var accessModuleType: String? = null
    var accessModuleID: Int? = null
    var wiredDetectorType: String? = null
    var operation: String? = null
}
