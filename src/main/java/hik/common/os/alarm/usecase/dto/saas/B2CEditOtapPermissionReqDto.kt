/*
 * Serializable request body holding a recipient's email, phone and name plus, for each device
 * serial, a list of integer permission codes with optional per-code addition entries.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * Every field in these nested types defaults to null, so an instance can be built with any subset
 * of values.
 */
@Serializable
data class B2CEditOtapPermissionReqDto(
    val email: String? = null,
    val phone: String? = null,
    val name: String? = null,
    val devices: List<B2CShareDeviceInfo>? = null
) {
    @Serializable
    data class B2CShareDeviceInfo(
        val deviceSerial: String? = null,
        val newAx2PermissionDetails: NewExtPermission? = null,
    )

    @Serializable
    data class NewExtPermission(
        val permissionList: List<Int>? = null,
        val permissionAdditionInfos: List<PermissionAdditionInfo>? = null,
    )

    @Serializable
    data class PermissionAdditionInfo(
        val codeId: Int? = null,
        val all: Boolean? = null,
        val info: List<Int>? = null,
    )
}
