/*
 * Gson model of a device's sharing details: invite text, inviter id and name, plus an isShared
 * flag and a permission value, both stored as ints.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class DeviceShareInfo(
    @SerializedName("inviteInfo")
    val inviteInfo: String?,
    @SerializedName("inviteUserId")
    val inviteUserId: String?,
    @SerializedName("inviterName")
    val inviterName: String?,
    @SerializedName("isShared")
    val isShared: Int,
    @SerializedName("permission")
    val permission: Int
)
