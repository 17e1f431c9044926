package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The panel's custom messages (JSON); the screen edits the first. */
@Keep
class CustomMessageAllResp : BaseResponseStatusResp() {
    var customMessageList: List<CustomMessageResp>? = null
}
