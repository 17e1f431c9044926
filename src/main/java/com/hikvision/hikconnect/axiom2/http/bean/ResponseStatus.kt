package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A device's status reply to a request that returns no body of its own (also read from XML
 * replies). statusCode 1 means success, and a reply without a status keeps 1; otherwise errorCode
 * and errorMsg (or statusString) tell what failed.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ResponseStatus {
    var statusCode: Int = 1
    var statusString: String? = null
    var errorCode: Int = 0
    var errorMsg: String? = null
}
