package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The capability of one output module (JSON), cached per device.
 */
@Keep
class OutputModuleCapabilityResp : BaseResponseStatusResp(), IsapiData {
    var OutputModuleCap: OutputModuleCapResp? = null
}
