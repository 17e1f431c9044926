package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the keypad add mode (enter/exit the keypad registration).
 */
@Keep
class KeypadModReq {
    var keypadMode: AsyncAddModeReq? = null
}
