/*
 * Request body describing one user to configure on each device listed in deviceAdditionInfo,
 * carrying per-device user types and session-auth salts and values, with Gson mapping properties
 * to JSON keys.
 */
package hik.common.os.axalarmmodule.http.req.hcsaas

import com.google.gson.annotations.SerializedName

data class BatchUserConfigReq(
    val deviceAdditionInfo: List<DeviceAdditionalInfo>,
    val userName: String,
    val userScope: String,
    val userNickName: String?,
    val sessionAuthEnabled: Boolean,
    val remoteSessionAuthInfo: RemoteSessionAuthInfo,
    val phoneNum: String?,
    val emailAddress: String?,
    @SerializedName("ID")
    val id: Int? = null,
    val userID: String? = null,
) {
    data class DeviceAdditionalInfo(
        val deviceSerial: String,
        val userType: String,
    )

    data class RemoteSessionAuthInfo(
        val salt: String,
        val salt2: String,
        val userNameSessionAuthInfo: String,
        val phoneNumSessionAuthInfo: String? = null,
        val emailAddressSessionAuthInfo: String? = null,
    )
}
