package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Response of getUnrelatedZones (GET ISAPI/SecurityCP/Configuration/notRelateZones). The callers read only its status.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class NotRelatedZoneResp : BaseResponseStatusResp()
