package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the output config search: each match is a single output's config (as read and written
 * through ConfigOutputInfo). The properties keep the JSON keys' names.
 */
@Keep
class OutputConfigSearchResp : BaseResponseStatusResp() {
    var OutputSearch: OutputSearchInfo? = null

    @Keep
    class OutputSearchInfo {
        var List: List<ConfigOutputInfo?>? = null
    }
}
