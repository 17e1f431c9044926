package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the user query by type: the search mode ("userName") and, for that mode, the user name.
 */
@Keep
class GetUsersByTypeReq {
    @SerializedName("GetUserInfoByType")
    var getUserInfoByType: GetUserInfoByType? = null

    @Keep
    class GetUserInfoByType {
        var mode: String? = null

        @SerializedName("UserNameMode")
        var userNameMode: UserNameMode? = null
    }

    @Keep
    class UserNameMode {
        var userName: String? = null
    }
}
