package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getAllKeypadConfig (GET ISAPI/SecurityCP/Configuration/keypad). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AllKeypadResp : BaseResponseStatusResp()
