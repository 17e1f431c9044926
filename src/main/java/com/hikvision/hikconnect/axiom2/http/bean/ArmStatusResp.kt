package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getArmStatus (POST ISAPI/SecurityCP/status/armStatus). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ArmStatusResp : BaseResponseStatusResp()
