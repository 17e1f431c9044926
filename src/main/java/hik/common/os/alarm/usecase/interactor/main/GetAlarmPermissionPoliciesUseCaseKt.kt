/*
 * Converts the Otap user permission capability DTOs into the AlarmPermissionPolicy domain model.
 * toAlarmPermissionPolicy copies the top-level user fields directly. It hands the local and remote
 * permission DTOs to the same private helper, and the push parameters to a second helper. Each
 * conversion copies fields one by one, with no validation or defaults, so a null nested DTO always
 * becomes a null field in the model.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy
import hik.common.os.alarm.entiies.model.AlarmPermissionPolicyDetail
import hik.common.os.alarm.entiies.model.AlarmUserPushParam
import hik.common.os.alarm.usecase.dto.otap.UserPermissionCapDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto

/**
 * 扩展函数：将 Otap 传输层的用户权限能力 DTO 转换为 AlarmPermissionPolicy 领域层实体
 */
internal fun UserPermissionCapDto.toAlarmPermissionPolicy(): AlarmPermissionPolicy =
    AlarmPermissionPolicy(
        userType = userType,
        userScope = userScope,
        userDuration = userDuration,
        localPermission = localPermission?.toAlarmPermissionPolicyDetail(),
        remotePermission = remotePermission?.toAlarmPermissionPolicyDetail(),
        eventPushParams = eventPushParams?.toAlarmUserPushParam()
    )

/**
 * Both localPermission and remotePermission go through this same helper, so they share one
 * structure. Each nested block (securityCP, its items and userMgrItem) is built only when its DTO
 * is non-null; otherwise the model field is null.
 */
private fun UserPermissionDto.toAlarmPermissionPolicyDetail(): AlarmPermissionPolicyDetail =
    AlarmPermissionPolicyDetail(
        id = id,
        userType = userType,
        userName = userName,
        modifyMode = modifyMode,
        userMgr = userMgr,
        securityCP = securityCP?.let {
            // Each flag in securityCP is assigned directly. subSystemItem, subSystemArmItem and
            // subSystemDisarmItem all become the same SubSystemItem type with mode and list, so
            // changing that type affects all three.
            AlarmPermissionPolicyDetail.AlarmSecurityCP(
                alarmParamMgr = it.alarmParamMgr,
                subSystemMgr = it.subSystemMgr,
                relayControlMgr = it.relayControlMgr,
                subSystemItem = it.subSystemItem?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.SubSystemItem(
                        subSystemMode = item.subSystemMode,
                        subSystemList = item.subSystemList
                    )
                },
                nightModeMgr = it.nightModeMgr,
                viewDevice = it.viewDevice,
                alarmParamItem = it.alarmParamItem?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.AlarmParamItem(
                        notificationSettingMgr = item.notificationSettingMgr,
                        panelSettingMgr = item.panelSettingMgr,
                        childDevSettingMgr = item.childDevSettingMgr,
                        talviToMgr = item.talviToMgr,
                        privacySettingMgr = item.privacySettingMgr,
                        advancedSettingMgr = item.advancedSettingMgr
                    )
                },
                deviceControl = it.deviceControl,
                deviceControlItem = it.deviceControlItem?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.DeviceControlItem(
                        deviceControlMode = item.deviceControlMode,
                        sceneIDList = item.sceneIDList
                    )
                },
                installerRestore = it.installerRestore?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.InstallerRestoreItem(
                        restoreAntiCfg = item.restoreAntiCfg,
                        restoreAckAlarmCfg = item.restoreAckAlarmCfg
                    )
                },
                subSystemArmMgr = it.subSystemArmMgr,
                subSystemArmItem = it.subSystemArmItem?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.SubSystemItem(
                        subSystemMode = item.subSystemMode,
                        subSystemList = item.subSystemList
                    )
                },
                subSystemDisarmMgr = it.subSystemDisarmMgr,
                subSystemDisarmItem = it.subSystemDisarmItem?.let { item ->
                    AlarmPermissionPolicyDetail.AlarmSecurityCP.SubSystemItem(
                        subSystemMode = item.subSystemMode,
                        subSystemList = item.subSystemList
                    )
                },
                deactivationControl = it.deactivationControl
            )
        },
        userMgrItem = userMgrItem?.let {
            // The local, remote and keypad code management values are copied as they are. A null
            // userMgrItem stays null rather than becoming an item with empty values.
            AlarmPermissionPolicyDetail.AlarmUserMgrItem(
                localUserMgr = it.localUserMgr,
                remoteUserMgr = it.remoteUserMgr,
                keypadCodeMgr = it.keypadCodeMgr
            )
        }
    )

/**
 * The DTO's iD (JSON key "ID") maps to the model's id. All other push fields are copied as-is, nulls
 * included, with no range check on filteringIntervalTime.
 */
private fun UserPushParamDto.toAlarmUserPushParam(): AlarmUserPushParam =
    AlarmUserPushParam(
        id = iD,
        cloudPush = cloudPush,
        phoneNumList = phoneNumList,
        phonePush = phonePush,
        filteringIntervalTime = filteringIntervalTime,
        messagePush = messagePush
    )
