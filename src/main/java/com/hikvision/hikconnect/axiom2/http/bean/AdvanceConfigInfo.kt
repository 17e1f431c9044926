package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The panel's advanced configuration as read and written; the property keeps the JSON key. */
@Keep
class AdvanceConfigInfo : BaseResponseStatusResp() {
    var AdvancedParameter: AdvancedParameter? = null
}
