package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The repeater capability (ISAPI/SecurityCP/Configuration/repeaters/capabilities, JSON); the
 * property takes the JSON key's name.
 */
@Keep
class RepeaterCapabilityResp : IsapiData {
    var RepeaterCap: RepeaterCapResp? = null
}
