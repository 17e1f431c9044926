/*
 * Holds one user permission capability entry for kotlinx.serialization; every field defaults to
 * null, so absent keys decode as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class UserPermissionCapDto(
    val userType: String? = null,
    val userScope: String? = null,
    val userDuration: String? = null,
    val localPermission: UserPermissionDto? = null,
    val remotePermission: UserPermissionDto? = null,
    val eventPushParams: UserPushParamDto? = null,
)
