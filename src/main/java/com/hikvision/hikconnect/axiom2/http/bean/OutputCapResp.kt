package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The output capability response: {"OutputCap": {...}}.
 */
@Keep
class OutputCapResp : IsapiData {
    var OutputCap: OutputCapInfo? = null
}
