package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getExtensionStatus (GET ISAPI/SecurityCP/status/extensionModuleStatus). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ExtensionStatusResp : BaseResponseStatusResp()
