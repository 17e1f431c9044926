package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The result of an operate code check (JSON): testResult "success", or a failure with its reason
 * ("codeError", "userLocked", ...).
 */
@Keep
class TestModuleOperateCodeResp : BaseResponseStatusResp() {
    var testResult: String? = null
    var failedReason: String? = null
}
