package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getUserCapById (GET ISAPI/Security/users/{id}/capabilities). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class UserCap : BaseResponseStatusResp()
