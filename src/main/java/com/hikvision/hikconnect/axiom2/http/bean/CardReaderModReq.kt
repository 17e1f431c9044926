package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the card reader add mode (enter/exit the card reader registration).
 */
@Keep
class CardReaderModReq {
    var cardReaderMode: AsyncAddModeReq? = null
}
