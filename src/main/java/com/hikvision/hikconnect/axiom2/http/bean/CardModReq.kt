package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the card add mode (enter/exit the card registration).
 */
@Keep
class CardModReq {
    var cardMode: AsyncAddModeReq? = null
}
