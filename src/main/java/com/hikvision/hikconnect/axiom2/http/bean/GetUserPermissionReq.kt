package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the permission query by user name: the user whose permissions are asked for.
 */
@Keep
class GetUserPermissionReq {
    @SerializedName("GetUserPermissionByUserName")
    var getUserPermissionByUserName: GetUserPermissionByUserName? = null

    @Keep
    class GetUserPermissionByUserName {
        var userName: String? = null
        var userType: String? = null
    }
}
