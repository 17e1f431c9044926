package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getBattery (GET ISAPI/SecurityCP/status/batteries). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class BatteryStatusResp : BaseResponseStatusResp()
