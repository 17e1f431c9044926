package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the repeater config search: the settings of the matching repeaters.
 */
@Keep
class RepeaterConfigSearchByPageResp : BaseResponseStatusResp() {
    var matchResults: List<RepeaterInfo>? = null
}
