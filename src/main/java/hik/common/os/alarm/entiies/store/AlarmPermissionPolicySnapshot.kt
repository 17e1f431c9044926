/*
 * Holds one device's permission policies and a revision, serializable via kotlinx.serialization;
 * lookup scans the list in order for an exact three-field match.
 */
package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy

import kotlinx.serialization.Serializable

/**
 * 单设备权限策略快照。
 *
 * 策略按 userType、userScope、userDuration 三个字段匹配。
 */
@Serializable
data class AlarmPermissionPolicySnapshot(
    val policies: List<AlarmPermissionPolicy> = emptyList(),
    val revision: Long = 0L,
) {
    fun find(userType: String?, userScope: String?, userDuration: String?): AlarmPermissionPolicy? {
        // A null argument matches only a null field, and among duplicate matches the earliest
        // policy wins.
        return policies.firstOrNull { policy ->
            policy.userType == userType && policy.userScope == userScope && policy.userDuration == userDuration
        }
    }
}
