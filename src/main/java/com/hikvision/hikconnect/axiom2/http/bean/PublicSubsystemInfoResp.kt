package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getPublicSubsystemConfig (GET ISAPI/SecurityCP/Configuration/publicSubSys). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class PublicSubsystemInfoResp : BaseResponseStatusResp()
