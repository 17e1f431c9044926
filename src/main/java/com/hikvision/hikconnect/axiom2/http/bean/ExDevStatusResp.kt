package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getAllExtDevStatus (GET ISAPI/SecurityCP/status/exDevStatus). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ExDevStatusResp : BaseResponseStatusResp()
