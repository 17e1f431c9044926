package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the subsystem time search: the time settings of the matching subsystems.
 */
@Keep
class SubSysTimeSearchResp : BaseResponseStatusResp() {
    var matchResults: List<SubSysTimeInfo>? = null
}
