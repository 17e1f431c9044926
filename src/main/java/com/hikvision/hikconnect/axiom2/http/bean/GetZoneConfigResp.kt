package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getAllZoneConfig (GET ISAPI/SecurityCP/Configuration/zones). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class GetZoneConfigResp : BaseResponseStatusResp()
