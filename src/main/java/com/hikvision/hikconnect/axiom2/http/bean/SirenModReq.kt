package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the siren add mode (enter/exit the siren registration).
 */
@Keep
class SirenModReq {
    var sirenMode: AsyncAddModeReq? = null
}
