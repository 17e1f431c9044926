package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getDeviceUpgradePatrollStatus (GET ISAPI/System/onlineUpgrade/PatrolInspection/Status). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class DeviceUpgradePatrollStatusResp : BaseResponseStatusResp()
