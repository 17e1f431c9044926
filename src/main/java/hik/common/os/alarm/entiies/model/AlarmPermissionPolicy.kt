/*
 * Serializable user permission policy holding local and remote permission details and push
 * parameters; every field defaults to null, so missing keys still decode.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmPermissionPolicy(
    val userType: String? = null,
    val userScope: String? = null,
    val userDuration: String? = null,
    val localPermission: AlarmPermissionPolicyDetail? = null,
    val remotePermission: AlarmPermissionPolicyDetail? = null,
    val eventPushParams: AlarmUserPushParam? = null
)
