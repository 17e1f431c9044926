/*
 * Describes one user's permissions as a tree of kotlinx.serialization data classes: identity
 * fields and a few flags at the top, with nested objects for security control and user management.
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes,
 * and the missing value reads as null. Only id uses a custom key, read from and written to "ID".
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User permission settings.
 */
@Serializable
data class UserPermissionDto(
    @SerialName("ID") val id: Int? = null,
    val userType: String? = null,
    val userName: String? = null,
    val modifyMode: String? = null,
    val userMgr: Boolean? = null,
    val securityCP: SecurityCPDto? = null,
    val userMgrItem: UserMgrItemDto? = null,
) {
    /**
     * Groups the security-control settings, where several Boolean switches sit beside an item
     * object that holds finer detail for that area.
     */
    @Serializable
    data class SecurityCPDto(
        val alarmParamMgr: Boolean? = null,
        val subSystemMgr: Boolean? = null,
        val relayControlMgr: Boolean? = null,
        val subSystemItem: SubSystemItemDto? = null,
        val nightModeMgr: Boolean? = null,
        val viewDevice: Boolean? = null,
        val alarmParamItem: AlarmParamItemDto? = null,
        val deviceControl: Boolean? = null,
        val deviceControlItem: DeviceControlItemDto? = null,
        val installerRestore: InstallerRestoreItemDto? = null,
        val subSystemArmMgr: Boolean? = null,
        val subSystemArmItem: SubSystemItemDto? = null,
        val subSystemDisarmMgr: Boolean? = null,
        val subSystemDisarmItem: SubSystemItemDto? = null,
        val deactivationControl: Boolean? = null,
    ) {
        /**
         * Shared by subSystemItem, subSystemArmItem and subSystemDisarmItem, so all three decode
         * from the same shape.
         */
        @Serializable
        data class SubSystemItemDto(
            val subSystemMode: String? = null,
            val subSystemList: List<Int>? = null,
        )

        /**
         * Held in alarmParamItem, with each flag covering one settings area; null means the key
         * was absent, not false.
         */
        @Serializable
        data class AlarmParamItemDto(
            val notificationSettingMgr: Boolean? = null,
            val panelSettingMgr: Boolean? = null,
            val childDevSettingMgr: Boolean? = null,
            val talviToMgr: Boolean? = null,
            val privacySettingMgr: Boolean? = null,
            val advancedSettingMgr: Boolean? = null,
        )

        /**
         * The mode is kept as a raw String, so any value in the payload is accepted without
         * checking.
         */
        @Serializable
        data class DeviceControlItemDto(
            val deviceControlMode: String? = null,
            val sceneIDList: List<Int>? = null,
        )

        @Serializable
        data class InstallerRestoreItemDto(
            val restoreAntiCfg: Boolean? = null,
            val restoreAckAlarmCfg: Boolean? = null,
        )
    }

    /**
     * Held in userMgrItem and splits user management into local, remote and keypad-code flags.
     */
    @Serializable
    data class UserMgrItemDto(
        val localUserMgr: Boolean? = null,
        val remoteUserMgr: Boolean? = null,
        val keypadCodeMgr: Boolean? = null,
    )
}
