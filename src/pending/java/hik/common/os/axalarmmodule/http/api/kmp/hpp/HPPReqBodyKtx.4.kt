package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmItemDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hpp.HppAddChildReq
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp

/** 请求体 [HppAddChildReq] 映射为 [SubDeviceReqDto] */
fun HppAddChildReq.toDto(): SubDeviceReqDto = SubDeviceReqDto(
    childProtocolType = childProtocolType,
    data = childDeviceReqs?.map { param: AddSubDeviceReq.SubParam ->
        SubDeviceReqDto.SubDeviceItemDto(
            childDevID = param.childDevID,
            model = param.model,
            serialNumber = param.serialNumber,
            addedID = param.addedID,
            addedDeviceType = param.addedDeviceType,
            parentDevID = param.parentDevID,
            username = param.username,
            password = param.password,
            addressingFormatType = param.addressingFormatType,
            ipv4Address = param.ipv4Address,
            portNo = param.portNo,
            hikProtocolType = param.HIKProtocolType,
            description = param.deviceDescription?.map { description ->
                SubDeviceReqDto.DeviceDescriptionDto(
                    parentDevID = description.parentDevID,
                    addedID = description.addedID,
                    addedFunction = description.addedFunction
                )
            },
            extensionInfo = param.extensionInfo?.let { info ->
                SubDeviceReqDto.ExtensionInfoDto(
                    devicesAssets = info.devicesAssets
                )
            }
        )
    }
)

/** 离线操作请求体 [HppOfflineOperateReq] 映射为 [OfflineOperateReqDto] */
fun HppOfflineOperateReq.toDto(): OfflineOperateReqDto = OfflineOperateReqDto(
    data = data?.let {
        // A null data yields a null appointment config rather than a disabled one, so the receiver
        // can tell "not sent" from "enabled = false".
        DeviceAppointmentCfgDto(
            enabled = it.enabled,
            appointmentTime = it.appointmentTime,
            appointmentDuration = it.appointmentDuration
        )
    }
)

/** 请求体 [GetSubDeviceListReq] 映射为 [GetSubDeviceListReqDto] */
fun GetSubDeviceListReq.toDto(): GetSubDeviceListReqDto = GetSubDeviceListReqDto(
    pageSize = pageSize,
    page = page,
    deviceSerial = deviceSerial,
    subDeviceList = subDeviceList,
    startTime = startTime,
    dataType = dataType,
    moduleType = moduleType,
    productId = productId
)

/** 请求体 [SortSubDeviceListReq] 映射为 [SortSubDeviceListReqDto] */
fun SortSubDeviceListReq.toDto(): SortSubDeviceListReqDto = SortSubDeviceListReqDto(
    deviceSerial = deviceSerial,
    subDeviceSortList = subDeviceList.map {
        // subDeviceList is mapped without a null check, so it must be non-null here. sortNo is
        // copied from each entry rather than taken from list position, so reordering the list
        // alone does not change the sort.
        SortSubDeviceListReqDto.SubDeviceSortDto(subDeviceId = it.subDeviceId, sortNo = it.sortNo)
    }
)

/**
 * ScheduledOperationListDto is built from positional arguments, so reordering its constructor
 * parameters would silently swap begin and end times. A null list stays null.
 */
private fun UserConfigDTO.TemporaryUserParamDTO.toDto(): UserConfigDto.TemporaryUserParamDto {
    return UserConfigDto.TemporaryUserParamDto(
        scheduledOperationList = this.scheduledOperationList?.map { item ->
            UserConfigDto.TemporaryUserParamDto.ScheduledOperationListDto(item.beginTime, item.endTime)
        },
        validPeriodStatus = this.validPeriodStatus,
        remainingValidTime = this.remainingValidTime
    )
}

/**
 * The passwords, their statuses and the duress mode are copied verbatim. This conversion does no
 * checking.
 */
private fun UserConfigDTO.KeypadInfoDTO.toDto(): UserConfigDto.KeypadInfoDto {
    return UserConfigDto.KeypadInfoDto(
        keypadPassword = this.keypadPassword,
        duressPassword = this.duressPassword,
        keypadPasswordStatus = this.keypadPasswordStatus,
        duressPasswordStatus = this.duressPasswordStatus,
        duressPasswordMode = this.duressPasswordMode
    )
}

/**
 * Both salts and the three session values pass through unchanged. Nothing is derived or hashed in
 * this step.
 */
private fun UserConfigDTO.SessionAuthInfo.toDto(): UserConfigDto.SessionAuthInfoDto {
    return UserConfigDto.SessionAuthInfoDto(
        userNameSessionAuthInfo = this.userNameSessionAuthInfo,
        phoneNumSessionAuthInfo = this.phoneNumSessionAuthInfo,
        emailAddressSessionAuthInfo = this.emailAddressSessionAuthInfo,
        salt = this.salt,
        salt2 = this.salt2
    )
}

private fun UserConfigDTO.AttributeDTO.toDto(): UserConfigDto.AttributeDto {
    return UserConfigDto.AttributeDto(inherent = this.inherent)
}

private fun UserConfigDTO.LoginTypeListDTO.toDto(): UserConfigDto.LoginTypeListDto {
    return UserConfigDto.LoginTypeListDto(loginType = this.loginType, loginTypeEnabled = this.loginTypeEnabled)
}

private fun UserConfigDTO.UserLockDTO.toDto(): UserConfigDto.UserLockDto {
    return UserConfigDto.UserLockDto(enabled = this.enabled, maxTryTimes = this.maxTryTimes)
}

/**
 * Plain flags are copied directly. Each nested item is converted only when present, and a null
 * item stays null in the target.
 */
private fun UserPermissionDTO.SecurityCPDTO.toDto(): UserPermissionDto.SecurityCPDto {
    return UserPermissionDto.SecurityCPDto(
        alarmParamMgr = this.alarmParamMgr,
        subSystemMgr = this.subSystemMgr,
        relayControlMgr = this.relayControlMgr,
        subSystemItem = this.subSystemItem?.toDto(),
        nightModeMgr = this.nightModeMgr,
        viewDevice = this.viewDevice,
        alarmParamItem = this.alarmParamItem?.toDto(),
        deviceControl = this.deviceControl,
        deviceControlItem = this.deviceControlItem?.toDto(),
        installerRestore = this.installerRestore?.toDto(),
        subSystemArmMgr = this.subSystemArmMgr,
        subSystemArmItem = this.subSystemArmItem?.toDto(),
        subSystemDisarmMgr = this.subSystemDisarmMgr,
        subSystemDisarmItem = this.subSystemDisarmItem?.toDto(),
        deactivationControl = this.deactivationControl
    )
}

/**
 * The mode and the list are copied together without any check that the list fits the mode.
 */
private fun UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO.toDto(): UserPermissionDto.SecurityCPDto.SubSystemItemDto {
    return UserPermissionDto.SecurityCPDto.SubSystemItemDto(
        subSystemMode = this.subSystemMode,
        subSystemList = this.subSystemList
    )
}

/**
 * sceneIDList is passed through as given, alongside deviceControlMode.
 */
private fun UserPermissionDTO.SecurityCPDTO.DeviceControlItemDTO.toDto(): UserPermissionDto.SecurityCPDto.DeviceControlItemDto {
    return UserPermissionDto.SecurityCPDto.DeviceControlItemDto(
        deviceControlMode = this.deviceControlMode,
        sceneIDList = this.sceneIDList
    )
}

/**
 * Both restore flags are copied unchanged.
 */
private fun UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO.toDto(): UserPermissionDto.SecurityCPDto.InstallerRestoreItemDto {
    return UserPermissionDto.SecurityCPDto.InstallerRestoreItemDto(
        restoreAntiCfg = this.restoreAntiCfg,
        restoreAckAlarmCfg = this.restoreAckAlarmCfg
    )
}

/**
 * The six per-area setting flags are copied one to one.
 */
private fun UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO.toDto(): UserPermissionDto.SecurityCPDto.AlarmParamItemDto {
    return UserPermissionDto.SecurityCPDto.AlarmParamItemDto(
        notificationSettingMgr = this.notificationSettingMgr,
        panelSettingMgr = this.panelSettingMgr,
        childDevSettingMgr = this.childDevSettingMgr,
        talviToMgr = this.talviToMgr,
        privacySettingMgr = this.privacySettingMgr,
        advancedSettingMgr = this.advancedSettingMgr
    )
}

/**
 * The local, remote and keypad-code flags are copied one to one.
 */
private fun UserPermissionDTO.UserMgrItemDTO.toDto(): UserPermissionDto.UserMgrItemDto {
    return UserPermissionDto.UserMgrItemDto(
        localUserMgr = this.localUserMgr,
        remoteUserMgr = this.remoteUserMgr,
        keypadCodeMgr = this.keypadCodeMgr
    )
}

/**
 * Each push category is converted only when present. A missing category stays null instead of
 * becoming an empty one.
 */
private fun UserPushParamDTO.PushItemDTO.toDto(): UserPushParamDto.PushItemDto {
    return UserPushParamDto.PushItemDto(
        alarmPush = this.alarmPush?.toDto(),
        faultPush = this.faultPush?.toDto(),
        operationPush = this.operationPush?.toDto(),
        systemPush = this.systemPush?.toDto()
    )
}

/**
 * Besides the alarm items, this type also carries the fault, operation and system item lists and
 * the zone filter time, all copied unchanged.
 */
private fun UserPushParamDTO.PushItemDTO.AlarmPushDTO.toDto(): UserPushParamDto.PushItemDto.AlarmPushDto {
    return UserPushParamDto.PushItemDto.AlarmPushDto(
        alarmPushItems = this.alarmPushItems,
        zoneAlarmFilterTime = this.zoneAlarmFilterTime,
        faultPushItems = this.faultPushItems,
        operationPushItems = this.operationPushItems,
        systemPushItems = this.systemPushItems
    )
}

/**
 * This maps the shared HolidayExceptionDTO for auto arm/disarm. Scene time plans use the separate
 * HolidayExceptionData converter below.
 */
private fun HolidayExceptionDTO.toDto(): AutoArmAndDisarmItemDto.HolidayExceptionDto {
    return AutoArmAndDisarmItemDto.HolidayExceptionDto(
        startHoliday = this.startHoliday,
        stopHoliday = this.stopHoliday
    )
}

/**
 * timeWindow is copied without any unit conversion.
 */
private fun AutomationSceneParamResp.ConditionRelation.toDto(): SceneParamItemDto.ConditionRelationDto {
    return SceneParamItemDto.ConditionRelationDto(
        sceneRelation = this.sceneRelation,
        timeWindow = this.timeWindow
    )
}

/**
 * The holidayException fields become holidayPlanEnable and holidayPlanCfg in the target. Null
 * lists stay null rather than becoming empty.
 */
private fun AutomationSceneParamResp.TimePlan.toDto(): SceneParamItemDto.TimePlanDto {
    return SceneParamItemDto.TimePlanDto(
        weekPlanEnable = this.weekPlanEnable,
        weekPlanCfg = this.weekPlanCfg?.map { it.toDto() },
        holidayPlanEnable = this.holidayExceptionEnable,
        holidayPlanCfg = this.holidayException?.map { it.toDto() }
    )
}

/**
 * The source id is carried as planNum. A missing timeSegment stays null instead of becoming an
 * empty segment.
 */
private fun AutomationSceneParamResp.WeekPlanCfgData.toDto(): SceneParamItemDto.WeekPlanCfgDto {
    return SceneParamItemDto.WeekPlanCfgDto(
        week = this.week,
        planNum = this.id,
        enabled = this.enabled,
        timeSegment = this.timeSegment?.toDto()
    )
}

/**
 * beginTime and endTime are copied without any range or order check.
 */
private fun AutomationSceneParamResp.TimeSegmentData.toDto(): SceneParamItemDto.TimeSegmentDto {
    return SceneParamItemDto.TimeSegmentDto(
        beginTime = this.beginTime,
        endTime = this.endTime
    )
}

/**
 * This is the scene-plan counterpart of the HolidayExceptionDTO converter above. The fields match,
 * but the source and target types differ.
 */
private fun AutomationSceneParamResp.HolidayExceptionData.toDto(): SceneParamItemDto.HolidayExceptionDto {
    return SceneParamItemDto.HolidayExceptionDto(
        startHoliday = this.startHoliday,
        stopHoliday = this.stopHoliday
    )
}

/**
 * triggerOrTempSource is renamed to trigOrTempSource. Each source is converted only when present,
 * so at most the non-null ones reach the target. sceneType is copied as is.
 */
private fun AutomationSceneParamResp.TriggerConditionDTO.toDto(): SceneParamItemDto.TriggerConditionDto {
    return SceneParamItemDto.TriggerConditionDto(
        armOrDisarmSource = this.armOrDisarmSource?.toDto(),
        alarmSource = this.alarmSource?.toDto(),
        trigOrTempSource = this.triggerOrTempSource?.toDto(),
        crossLogicSource = this.crossLogicSource?.toDto(),
        timeoutLogicSource = this.timeoutLogicSource?.toDto(),
        switcherSource = this.switcherSource?.toDto(),
        techFaultLogic = this.techFaultLogic?.toDto(),
        environmentStatusSource = this.environmentStatusSource?.toDto(),
        detectorStatusChangeSource = this.detectorStatusChangeSource?.toDto(),
        sceneType = this.sceneType
    )
}

/**
 * A null timePlanList stays null, and each plan goes through the TimePlanDTO converter.
 */
private fun AutomationSceneParamResp.TriggerConditionDTO.ArmOrDisarmSourceDTO.toDto(): SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto {
    return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto(
        subSystemMode = this.subSystemMode,
        linkageSubSystems = this.linkageSubSystems,
        linkageGroups = this.linkageGroups,
        operatorMode = this.operatorMode,
        triggerMode = this.triggerMode,
        timePlanList = this.timePlanList?.map { it.toDto() },
        subSystemOrGroupStatus = this.subSystemOrGroupStatus
    )
}

/**
 * Unlike the other converters, this nested type maps into ArmOrDisarmSourceDto.TimePlanItemDto,
 * and holidayException becomes holidayExceptionEnable.
 */
private fun AutomationSceneParamResp.TriggerConditionDTO.TimePlanDTO.toDto(): SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto {
    return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto(
        timePlanID = this.timePlanID,
        startTime = this.startTime,
        repeatPeriod = this.repeatPeriod,
        holidayExceptionEnable = this.holidayException
    )
}
