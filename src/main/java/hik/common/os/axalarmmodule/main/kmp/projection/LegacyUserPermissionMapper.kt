/*
 * Converts alarm permission models into the capability and DTO types used by the http layer.
 * toUserPermissionCapListCap rebuilds a capability tree that records only which of three
 * user-management branches exist. toUserPermissionCapRespList sends each policy through a chain of
 * private extension functions, and each one fills one nested DTO level from its source
 * counterpart. Nested sources that are null stay null in the output, and source lists are copied
 * into new mutable lists. The object holds no state, so its functions can be called in any order.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmPermissionCapSchema
import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy
import hik.common.os.alarm.entiies.model.AlarmPermissionPolicyDetail
import hik.common.os.alarm.entiies.model.AlarmUserPushParam
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionCapListCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp

internal object LegacyUserPermissionMapper {
    /**
     * Returns null only when the schema itself is null. If any link in the items,
     * remotePermission, userMgrItem, properties chain is null, it returns a fresh
     * UserPermissionCapListCap whose items is never assigned.
     */
    fun toUserPermissionCapListCap(cap: AlarmPermissionCapSchema?): UserPermissionCapListCap? {
        if (cap == null) return null
        val result = UserPermissionCapListCap()
        val userMgrCap = cap.items?.properties?.remotePermission?.properties?.userMgrItem?.properties ?: return result
        val outUserPermissionObj = UserPermissionCapListCap.UserPermissionCapObj()
        val outRemotePermissionObj = UserPermissionCapListCap.RemotePermissionCapObj()
        val outRemotePermissionCap = UserPermissionCapListCap.RemotePermissionCap()
        val outUserMgrProperty = UserPermissionCapListCap.UserMgrProperty()
        val outUserMgrCap = UserPermissionCapListCap.UserMgrCap()
        // Only the presence of each branch is carried over. Each non-null source branch becomes a
        // new, empty PropertiesCommonCap, and its contents are not copied. For example, a schema
        // with only remoteUserMgr gives a cap where localUserMgr and keypadCodeMgr keep
        // UserMgrCap's defaults.
        if (userMgrCap.localUserMgr != null) {
            outUserMgrCap.localUserMgr = PropertiesCommonCap()
        }
        if (userMgrCap.remoteUserMgr != null) {
            outUserMgrCap.remoteUserMgr = PropertiesCommonCap()
        }
        if (userMgrCap.keypadCodeMgr != null) {
            outUserMgrCap.keypadCodeMgr = PropertiesCommonCap()
        }
        // The output tree is linked from the innermost cap outward and ends up mirroring the
        // source path items.properties.remotePermission.properties.userMgrItem.properties.
        outUserMgrProperty.properties = outUserMgrCap
        outRemotePermissionCap.userMgrItem = outUserMgrProperty
        outRemotePermissionObj.properties = outRemotePermissionCap
        outUserPermissionObj.remotePermission = outRemotePermissionObj
        result.items = BaseOTAPCap<UserPermissionCapListCap.UserPermissionCapObj>().apply {
            properties = outUserPermissionObj
        }
        return result
    }

    /**
     * Keeps the input order and yields one response per policy, so an empty list gives an empty
     * list. The result is a new mutable list exposed as a read-only List.
     */
    fun toUserPermissionCapRespList(policies: List<AlarmPermissionPolicy>): List<UserPermissionCapResp> {
        return policies.map { it.toUserPermissionCapResp() }.toMutableList()
    }

    /**
     * Copies the scalar user fields directly. The local permission, remote permission and push
     * parameters are converted only when present and otherwise stay null.
     */
    private fun AlarmPermissionPolicy.toUserPermissionCapResp(): UserPermissionCapResp {
        return UserPermissionCapResp().also {
            it.userType = userType
            it.userScope = userScope
            it.userDuration = userDuration
            it.localPermission = localPermission?.toUserPermissionDTO()
            it.remotePermission = remotePermission?.toUserPermissionDTO()
            it.eventPushParams = eventPushParams?.toUserPushParamDTO()
        }
    }

    /**
     * Serves both localPermission and remotePermission, because both use the same detail type.
     */
    private fun AlarmPermissionPolicyDetail.toUserPermissionDTO(): UserPermissionDTO {
        return UserPermissionDTO().also {
            it.id = id
            it.userType = userType
            it.userName = userName
            it.modifyMode = modifyMode
            it.userMgr = userMgr
            it.securityCP = securityCP?.toSecurityCPDTO()
            it.userMgrItem = userMgrItem?.toUserMgrItemDTO()
        }
    }

    /**
     * Copies the management flags as they are. The general, arm and disarm subsystem items all
     * share the SubSystemItem type, so all three go through toSubSystemItemDTO.
     */
    private fun AlarmPermissionPolicyDetail.AlarmSecurityCP.toSecurityCPDTO(): UserPermissionDTO.SecurityCPDTO {
        return UserPermissionDTO.SecurityCPDTO().also {
            it.alarmParamMgr = alarmParamMgr
            it.subSystemMgr = subSystemMgr
            it.relayControlMgr = relayControlMgr
            it.subSystemItem = subSystemItem?.toSubSystemItemDTO()
            it.nightModeMgr = nightModeMgr
            it.viewDevice = viewDevice
            it.alarmParamItem = alarmParamItem?.toAlarmParamItemDTO()
            it.deviceControl = deviceControl
            it.deviceControlItem = deviceControlItem?.toDeviceControlItemDTO()
            it.installerRestore = installerRestore?.toInstallerRestoreItemDTO()
            it.subSystemArmMgr = subSystemArmMgr
            it.subSystemArmItem = subSystemArmItem?.toSubSystemItemDTO()
            it.subSystemDisarmMgr = subSystemDisarmMgr
            it.subSystemDisarmItem = subSystemDisarmItem?.toSubSystemItemDTO()
            it.deactivationControl = deactivationControl
        }
    }

    private fun AlarmPermissionPolicyDetail.AlarmSecurityCP.SubSystemItem.toSubSystemItemDTO(): UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO {
        return UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO().also {
            it.subSystemMode = subSystemMode
            // Because the list is copied, adding to or removing from the DTO's list leaves the
            // source list unchanged. A null list stays null.
            it.subSystemList = subSystemList?.toMutableList()
        }
    }

    private fun AlarmPermissionPolicyDetail.AlarmSecurityCP.InstallerRestoreItem.toInstallerRestoreItemDTO(): UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO {
        return UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO().also {
            it.restoreAntiCfg = restoreAntiCfg
            it.restoreAckAlarmCfg = restoreAckAlarmCfg
        }
    }

    private fun AlarmPermissionPolicyDetail.AlarmSecurityCP.AlarmParamItem.toAlarmParamItemDTO(): UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO {
        return UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO().also {
            it.notificationSettingMgr = notificationSettingMgr
            it.panelSettingMgr = panelSettingMgr
            it.childDevSettingMgr = childDevSettingMgr
            it.talviToMgr = talviToMgr
            it.privacySettingMgr = privacySettingMgr
            it.advancedSettingMgr = advancedSettingMgr
        }
    }

    private fun AlarmPermissionPolicyDetail.AlarmSecurityCP.DeviceControlItem.toDeviceControlItemDTO(): UserPermissionDTO.SecurityCPDTO.DeviceControlItemDTO {
        return UserPermissionDTO.SecurityCPDTO.DeviceControlItemDTO().also {
            it.deviceControlMode = deviceControlMode
            // Copies the scene ID list into a new mutable list in the same way as the subsystem
            // list, and null stays null.
            it.sceneIDList = sceneIDList?.toMutableList()
        }
    }

    private fun AlarmPermissionPolicyDetail.AlarmUserMgrItem.toUserMgrItemDTO(): UserPermissionDTO.UserMgrItemDTO {
        return UserPermissionDTO.UserMgrItemDTO().also {
            it.localUserMgr = localUserMgr
            it.remoteUserMgr = remoteUserMgr
            it.keypadCodeMgr = keypadCodeMgr
        }
    }

    /**
     * The source id goes to the DTO's ID field. The push, phone and message lists are each copied
     * into a new mutable list, and any list that is null stays null.
     */
    private fun AlarmUserPushParam.toUserPushParamDTO(): UserPushParamDTO {
        return UserPushParamDTO().also {
            it.ID = id
            it.cloudPush = cloudPush?.toMutableList()
            it.phoneNumList = phoneNumList?.toMutableList()
            it.phonePush = phonePush?.toMutableList()
            it.filteringIntervalTime = filteringIntervalTime
            it.messagePush = messagePush?.toMutableList()
        }
    }
}
