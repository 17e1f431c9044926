package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The installer's remote permission capability (JSON): whether an installer may add users, and the
 * user types whose permissions may be changed. Kept in DeviceCapStore under this class's name; an
 * empty one stands for a panel that reports none.
 */
@Keep
class RemotePermissionCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("RemotePermission")
    var remotePermissionCap: RemotePermissionCap? = null

    @Keep
    class RemotePermissionCap {
        var addUser: Boolean? = null
        var userOfModifyUserPermissionList: OptionListResp? = null
    }
}
