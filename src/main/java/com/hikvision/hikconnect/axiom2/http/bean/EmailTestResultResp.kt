package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One poll of an asynchronous e-mail test: "processing" while it runs, then "success" or another
 * status for a failure.
 */
@Keep
class EmailTestResultResp : BaseResponseStatusResp() {
    var processingStatus: String? = null
}
