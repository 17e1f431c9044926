package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * A JSON capability whose allowed values come as one comma-separated string in opt (e.g.
 * "1,2,3,4"); opt is null when the device sends none.
 */
@Keep
class OptionResp {
    var opt: String? = null
}
