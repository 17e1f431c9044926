package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the output module search: the matching output modules.
 */
@Keep
class OutputModuleSearchResp : BaseResponseStatusResp() {
    var matchResults: List<OutputModuleInfo>? = null
}
