/*
 * Holds the serializable request body that sets up one user on a list of devices, with nested
 * types for each device's user type and the session-auth values.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Nullable fields default to null, so decoding accepts input without those keys; id uses the key
 * "ID".
 */
@Serializable
data class BatchUserConfigReqDto(
    val deviceAdditionInfo: List<DeviceAdditionalInfo>,
    val userName: String,
    val userScope: String,
    val userNickName: String? = null,
    val sessionAuthEnabled: Boolean,
    val remoteSessionAuthInfo: RemoteSessionAuthInfo,
    val phoneNum: String? = null,
    val emailAddress: String? = null,
    @SerialName("ID")
    val id: Int? = null,
    val userID: String? = null
) {
    /**
     * Salts and user-name auth value are required; phone and email values are optional.
     */
    @Serializable
    data class RemoteSessionAuthInfo(
        val salt: String,
        val salt2: String,
        val userNameSessionAuthInfo: String,
        val phoneNumSessionAuthInfo: String? = null,
        val emailAddressSessionAuthInfo: String? = null
    )

    /**
     * One entry pairs a device serial with a user type.
     */
    @Serializable
    data class DeviceAdditionalInfo(
        val deviceSerial: String,
        val userType: String
    )
}
