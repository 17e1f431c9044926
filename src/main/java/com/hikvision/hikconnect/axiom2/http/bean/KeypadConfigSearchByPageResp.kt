package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of searchKeypadConfigByPage (POST ISAPI/SecurityCP/Configuration/SearchKeypad). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class KeypadConfigSearchByPageResp : BaseResponseStatusResp()
