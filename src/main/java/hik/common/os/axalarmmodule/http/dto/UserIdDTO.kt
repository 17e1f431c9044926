/*
 * Holds the user ID that Gson reads from key ID, with the user name and login password.
 */
package hik.common.os.axalarmmodule.http.dto

import com.google.gson.annotations.SerializedName

/**
 * 设备用户标识：添加用户后设备返回的用户 ID
 */
class UserIdDTO {
    @SerializedName("ID")
    var id: Int? = null
    var loginPassword: String? = null
    var userName: String? = null
}
