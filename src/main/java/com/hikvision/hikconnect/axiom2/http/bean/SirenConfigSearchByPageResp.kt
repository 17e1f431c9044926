package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the siren config search: the settings of the matching sirens.
 */
@Keep
class SirenConfigSearchByPageResp : BaseResponseStatusResp() {
    var matchResults: List<SirenInfo>? = null
}
