package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The answer to adding a user: the id the panel gave the new user (null when it sends none).
 */
@Keep
class AddUserResp : BaseResponseStatusResp() {
    var id: Int? = null
}
