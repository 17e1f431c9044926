package hik.common.os.alarm.entiies.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 报警用户权限策略详细信息
 */
@Serializable
data class AlarmPermissionPolicyDetail(
    @SerialName("ID") val id: Int? = null,
    val userType: String? = null,
    val userName: String? = null,
    val modifyMode: String? = null,
    val userMgr: Boolean? = null,
    val securityCP: AlarmSecurityCP? = null,
    val userMgrItem: AlarmUserMgrItem? = null
) {
    /**
     * 报警用户管理项
     */
    @Serializable
    data class AlarmUserMgrItem(
        val localUserMgr: Boolean? = null,
        val remoteUserMgr: Boolean? = null,
        val keypadCodeMgr: Boolean? = null
    )

    /**
     * 报警设备安全管控
     */
    @Serializable
    data class AlarmSecurityCP(
        val alarmParamMgr: Boolean? = null,
        val subSystemMgr: Boolean? = null,
        val relayControlMgr: Boolean? = null,
        val subSystemItem: SubSystemItem? = null,
        val nightModeMgr: Boolean? = null,
        val viewDevice: Boolean? = null,
        val alarmParamItem: AlarmParamItem? = null,
        val deviceControl: Boolean? = null,
        val deviceControlItem: DeviceControlItem? = null,
        val installerRestore: InstallerRestoreItem? = null,
        val subSystemArmMgr: Boolean? = null,
        val subSystemArmItem: SubSystemItem? = null,
        val subSystemDisarmMgr: Boolean? = null,
        val subSystemDisarmItem: SubSystemItem? = null,
        val deactivationControl: Boolean? = null
    ) {

        /**
         * 报警子系统项
         */
        @Serializable
        data class SubSystemItem(
            val subSystemMode: String? = null,
            val subSystemList: List<Int>? = null
        )

        /**
         * 报警参数管理项
         */
        @Serializable
        data class AlarmParamItem(
            val notificationSettingMgr: Boolean? = null,
            val panelSettingMgr: Boolean? = null,
            val childDevSettingMgr: Boolean? = null,
            val talviToMgr: Boolean? = null,
            val privacySettingMgr: Boolean? = null,
            val advancedSettingMgr: Boolean? = null
        )

        /**
         * 安装员恢复管理配置
         */
        @Serializable
        data class InstallerRestoreItem(
            val restoreAntiCfg: Boolean? = null,
            val restoreAckAlarmCfg: Boolean? = null
        )

        /**
         * 设备控制项
         */
        @Serializable
        data class DeviceControlItem(
            val deviceControlMode: String? = null,
            val sceneIDList: List<Int>? = null
        )
    }
}
