package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the repeater add mode (enter/exit the repeater registration).
 */
@Keep
class RepeaterModReq {
    var repeatersMode: AsyncAddModeReq? = null
}
