package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The status part that a device (ISAPI) JSON response may carry; the typed responses extend it
 * with their own body. statusCode 1 means success; otherwise errorCode and errorMsg (or
 * statusString) tell what failed. A body without a status (a plain query result) keeps statusCode
 * 1. The fields are plain JVM fields, as the HTTP client reads them.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseResponseStatusResp {
    @JvmField
    var statusCode: Int = 1
    @JvmField
    var statusString: String? = null
    @JvmField
    var errorCode: Int = 0
    @JvmField
    var errorMsg: String? = null
}
