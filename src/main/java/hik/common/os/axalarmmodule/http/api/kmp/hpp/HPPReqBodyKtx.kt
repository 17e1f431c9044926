/*
 * Turns the alarm module's request, response and DTO models into the DTO types of the use-case
 * layer, using top-level extension functions that keep no state between calls. Each converter uses
 * one of two methods. Some build the target field by field, passing nested objects to the private
 * or internal helpers further down, and a null parent stays null. Others run a JSON round trip:
 * JsonUtils serializes the receiver and DtoMapper.json decodes that text into the target, so the
 * two types must agree on serialized field names. The converters need no call order; the public
 * ones call the nested helpers below them.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmItemDto
import hik.common.os.alarm.usecase.dto.otap.AuxPowerInitReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlAddCardReqDto
import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.dto.otap.DeleteCardReqDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.OneKeyAlarmReqDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddReqDto
import hik.common.os.alarm.usecase.dto.otap.QueryPropByPageReqDto
import hik.common.os.alarm.usecase.dto.otap.ResetTransmitterSmokeReqDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SirenAlarmTestReqDto
import hik.common.os.alarm.usecase.dto.otap.TaskIdReqDto
import hik.common.os.alarm.usecase.dto.otap.UpgradeCfgDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.dto.otap.WalkTestDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.saas.AddCloudUserReqDto
import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.ModifyUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.RelatedChanListDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeleteCardReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.req.ResetTransmitterSmokeReq
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SearchUserPermissionPlanReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.ModifyUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.hpp.HppAddChildReq
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneOperationResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RelateResourceItemResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import kotlinx.serialization.decodeFromString

/**
 * Builds the saas delete request and takes the device serial as a separate argument. A null
 * deleteMode becomes an empty string, while each null list stays null. An empty list maps to an
 * empty list, and each entry copies its single field into the matching nested type.
 */
fun UserDeleteReq.toDeleteUserReqDto(deviceSerial: String): DeleteUserReqDto = DeleteUserReqDto(
    deleteMode = deleteMode.orEmpty(),
    deviceSerial = deviceSerial,
    userNameList = userNameList?.map { DeleteUserReqDto.UserNameList(userName = it.userName) },
    userTypeList = userTypeList?.map {
        // Each user-type entry keeps the userType and userScope pair together, so one source entry
        // gives one target entry with the same two values.
        DeleteUserReqDto.UserTypeList(
            userType = it.userType,
            userScope = it.userScope
        )
    },
    phoneNumList = phoneNumList?.map { DeleteUserReqDto.PhoneNumList(phoneNum = it.phoneNum) },
    emailAddressList = emailAddressList?.map { DeleteUserReqDto.EmailAddressList(emailAddress = it.emailAddress) }
)

// Only the first trigger condition is carried over.
internal fun AutomationSceneParamResp.toSceneParamItemDto(): SceneParamItemDto =
    SceneParamItemDto(
        sceneID = sceneID,
        enabled = enabled,
        name = name,
        triggerCondition = triggerCondition?.firstOrNull()?.toDto(),
        executionResult = executionResult?.toDto(),
        conditionRelation = conditionRelation?.toDto(),
        timePlan = timePlan?.toDto()
    )

/**
 * Used only by the List<AutoArmAndDisarmDTO> converter. Nested objects are rebuilt field by field.
 * A null timePlan, weekPlan or holidayExceptionsCfg stays null instead of becoming an empty
 * object, and all scalar fields and subSystemIDList are copied unchanged.
 */
private fun AutoArmAndDisarmDTO.toAutoArmAndDisarmItemDto(): AutoArmAndDisarmItemDto =
    AutoArmAndDisarmItemDto(
        planID = planID,
        name = name,
        timePlan = timePlan?.let {
            // All four timing fields are copied from the source time plan without being checked or
            // reformatted. An arm or disarm timing is passed through even when its enabled flag is
            // false.
            AutoArmAndDisarmItemDto.TimePlanDto(
                autoArmEnabled = it.autoArmEnabled,
                autoArmTiming = it.autoArmTiming,
                autoDisarmEnabled = it.autoDisarmEnabled,
                autoDisarmTiming = it.autoDisarmTiming
            )
        },
        weekendsExceptEnable = weekendsExceptEnable,
        weekPlan = weekPlan?.let { AutoArmAndDisarmItemDto.WeekPlanDto(dayOfWeekList = it.dayOfWeekList) },
        holidayExceptionsCfg = holidayExceptionsCfg?.let {
            // Holiday exceptions go through HolidayExceptionDTO.toDto one by one, which keeps
            // their order. A null list stays null, and the enable flag is copied even when the
            // list is absent.
            AutoArmAndDisarmItemDto.HolidayExceptionsCfgDto(
                holidayExceptionEnable = it.holidayExceptionEnable,
                holidayException = it.holidayException?.map { item ->
                    item.toDto()
                }
            )
        },
        autoArmAndDisarmSoundPromotSingle = autoArmAndDisarmSoundPromotSingle,
        mandatoryArmEnabled = mandatoryArmEnabled,
        planRange = planRange,
        subSystemIDList = subSystemIDList
    )

/**
 * The generic wrapper applies the given mapper to every element in order. The resulting items list
 * always has the same size as the receiver. An empty receiver gives a SceneParamDto with an empty
 * items list.
 */
internal fun <T> List<T>.toSceneParamDto(mapper: (T) -> SceneParamItemDto): SceneParamDto =
    SceneParamDto(items = map { mapper(it) })

/**
 * Every automation scene passes through toSceneParamItemDto, which keeps only the first trigger
 * condition of each scene. For example, a scene with three trigger conditions still yields one
 * item carrying just the first.
 */
fun List<AutomationSceneParamResp>.toAutomationSceneDto(): SceneParamDto =
    toSceneParamDto { it.toSceneParamItemDto() }

/**
 * Each entry keeps only childDevID. The output list has the same size and order as the input.
 */
fun List<HppDeleteChildDeviceReq>.toDeleteChildDeviceReqDtoList(): List<DeleteChildDeviceReqDto> =
    map { DeleteChildDeviceReqDto(childDevID = it.childDevID) }

// Converts by serializing to JSON and decoding it with the shared serializer configuration.
fun OperateSubSystemReq.toDto(): OperateSubSystemReqDto =
    DtoMapper.json.decodeFromString<OperateSubSystemReqDto>(JsonUtils.toJson(this)!!)

/**
 * The first constructor argument comes from the nested relatedChan.relatedChan and is null when
 * the outer relatedChan is null. The second argument is always null here.
 */
internal fun RelatedChanListDTO.toRelatedChanListDto(): ZoneBasicInfoDto.RelatedChanListDto = ZoneBasicInfoDto.RelatedChanListDto(
    this.relatedChan?.relatedChan,
    null
)

/**
 * Each response item keeps only its rc and index values. List order is preserved, so the index in
 * the output matches the position the server sent.
 */
internal fun List<RelateResourceItemResp>.toRelatedResourceInfoDtoList(): List<LinkageParamDto.RelatedResourceInfoDto> =
    map { LinkageParamDto.RelatedResourceInfoDto(rc = it.rc, index = it.index) }

/**
 * Copies the two indicator switches, LED and buzzer, unchanged into the linkage DTO.
 */
internal fun SirenLinkageParamsResp.ArmAndDisarmIndicatorCfgBean.toArmAndDisarmIndicatorCfgDto(): LinkageParamDto.ArmAndDisarmIndicatorCfgDto =
    LinkageParamDto.ArmAndDisarmIndicatorCfgDto(
        lEDEnabled = this.lEDEnabled,
        buzzerEnabled = this.buzzerEnabled
    )

/**
 * Maps the four LED scene switches one to one, with no defaults applied to null values.
 */
internal fun SirenLinkageParamsResp.SceneLEDControlBean.toSceneLedControlDto(): LinkageParamDto.SceneLedControlDto =
    LinkageParamDto.SceneLedControlDto(
        alarm = this.alarm,
        armedAndDisarmed = this.armedAndDisarmed,
        armingAndDisarming = this.armingAndDisarming,
        tamperWhenDisarmed = this.tamperWhenDisarmed
    )

/**
 * Backlight brightness is copied as a raw value. No range check or scaling happens here.
 */
internal fun KeypadLinkageParamsResp.LEDPromptParamBean.toLedPromptParamDto(): LinkageParamDto.LedPromptParamDto =
    LinkageParamDto.LedPromptParamDto(
        backlightEnabled = this.backlightEnabled,
        backlightBrightness = this.backlightBrightness,
        faultIndicatorEnabled = this.faultIndicatorEnabled,
        armIndicationEnabled = this.armIndicationEnabled
    )

/**
 * A null timeSegment gives an LedTimeCfgDto whose timeSegment is null. Otherwise id, enabled,
 * beginTime and endTime are copied, with the time strings left in their original format.
 */
internal fun KeypadLinkageParamsResp.LEDTimeCfgListBean.toLedTimeCfgDto(): LinkageParamDto.LedTimeCfgDto =
    LinkageParamDto.LedTimeCfgDto(
        timeSegment = this.timeSegment?.let {
            LinkageParamDto.TimeSegmentDto(
                id = it.id,
                enabled = it.enabled,
                beginTime = it.beginTime,
                endTime = it.endTime
            )
        }
    )

/**
 * A null functionButtonItem stays null. Otherwise only its two mute flags are copied. All the
 * other sound switches are passed through unchanged.
 */
internal fun KeypadLinkageParamsResp.SoundPromptParamBean.toLinkageSoundPromptParamDto(): LinkageParamDto.SoundPromptParamDto =
    LinkageParamDto.SoundPromptParamDto(
        functionSound = functionSound,
        functionButtonItem = functionButtonItem?.let { item ->
            LinkageParamDto.FunctionButtonItemDto(
                mutePanicAlarm = item.mutePanicAlarm,
                muteMedicalAlarm = item.muteMedicalAlarm
            )
        },
        buttonSound = buttonSound,
        alarmSound = alarmSound,
        remoteArmAndDisarm = remoteArmAndDisarm,
        armingAndDisarming = armingAndDisarming
    )

/**
 * Private helper used only by RemoteLinkageParamsResp.toDto for the combKeys list. It copies
 * combKey and combFunction as a pair.
 */
private fun RemoteLinkageParamsResp.CombKeysBean.toCombKeyDto(): LinkageParamDto.CombKeyDto =
    LinkageParamDto.CombKeyDto(
        combKey = this.combKey,
        combFunction = this.combFunction
    )

/**
 * Shared by the singleKeys, armKeys and disarmKeys lists of the remote linkage converter. For each
 * key, keyID, singleFunction, nightModeID and groupID are copied without change.
 */
internal fun KeypadLinkageParamsResp.SingleKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(
        keyID = this.keyID,
        singleFunction = this.singleFunction,
        nightModeID = this.nightModeID,
        groupID = this.groupID
    )

/**
 * Copies each low-power property request field by field into the transparent DTO. The result keeps
 * the input's size and order, and an empty list maps to an empty list.
 */
fun List<HPPLowPowerMultiDevicePropReq>.toLowPowerMultiDevicePropReqDtoList(): List<LowPowerMultiDevicePropReqDto> =
    map {
        // All five identifying fields are passed through as they are. Nulls are not replaced here,
        // unlike toMultiDevicePropReqDtoList below.
        LowPowerMultiDevicePropReqDto(
            deviceSerial = it.deviceSerial,
            domainIdentifier = it.domainIdentifier,
            localIndex = it.localIndex,
            propIdentifier = it.propIdentifier,
            resourceCategory = it.resourceCategory
        )
    }

/**
 * deviceSerial, domainId and propId fall back to an empty string when null, and localIndex is
 * converted with toInt(). The target names differ from the source: domainId and propId keep their
 * short names here.
 */
fun List<MultiPropShadowReq.MultiDevicePropReqListDTO>.toMultiDevicePropReqDtoList(): List<MultiDevicePropReqDto> =
    map { item ->
        MultiDevicePropReqDto(
            deviceSerial = item.deviceSerial.orEmpty(),
            resourceCategory = item.resourceCategory,
            localIndex = item.localIndex.toInt(),
            domainId = item.domainId.orEmpty(),
            propId = item.propId.orEmpty()
        )
    }

/**
 * Each element is serialized and decoded on its own. A null result from JsonUtils.toJson throws at
 * the !! operator. A decoding failure throws from decodeFromString, and either error stops the
 * whole list conversion.
 */
fun List<ArmFaultConfirmReq>.toDtoList(): List<ArmFaultConfirmReqDto> =
    mapNotNull { DtoMapper.json.decodeFromString<ArmFaultConfirmReqDto>(JsonUtils.toJson(it)!!) }

/**
 * Fills only the four key lists of LinkageParamDto, and all other fields keep the constructor
 * defaults. Each null list stays null.
 */
fun RemoteLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        singleKeys = this.singleKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        armKeys = this.armKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        disarmKeys = this.disarmKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        combKeys = this.combKeys?.map { bean -> bean.toCombKeyDto() },
    )
}

/**
 * Fills only the heartbeat, related resource and LED fields. Related resources go through
 * toRelatedResourceInfoDtoList, so each one keeps just its rc and index.
 */
fun MCLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        heartBeatInterval = this.heartBeatInterval,
        heartbeatLoss = this.heartbeatLoss,
        relatedResourceInfo = this.relatedResourceInfo?.toRelatedResourceInfoDtoList(),
        ledEnabled = this.ledEnabled,
    )
}

/**
 * Same field set as the MC converter plus childDevID and pirSensitivityLevel, and sensitivity is
 * copied as a raw value.
 */
fun PIRLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        childDevID = this.childDevID,
        heartBeatInterval = this.heartBeatInterval,
        heartbeatLoss = this.heartbeatLoss,
        relatedResourceInfo = this.relatedResourceInfo?.toRelatedResourceInfoDtoList(),
        pirSensitivityLevel = this.pirSensitivityLevel,
        ledEnabled = this.ledEnabled,
    )
}

/**
 * A null result from JsonUtils.toJson throws at !!, and JSON that the target type cannot decode
 * throws from decodeFromString, so a caller sees an exception rather than a partial DTO.
 */
fun IsolatorModuleReseReq.toDto(): IsolatorModuleResetReqDto {
    // Converted by serializing to JSON and decoding the result into the DTO
    return DtoMapper.json.decodeFromString<IsolatorModuleResetReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * Nested objects pass through the private UserConfigDTO helpers below, or through other toDto
 * converters in this file, and each null parent stays null. Password, salt and keypad code fields
 * are copied verbatim. singleUserParam is rebuilt inline from validPeriodStatus alone, and
 * loginTypeList is converted element by element in order.
 */
fun UserConfigDTO.toDto(): UserConfigDto {
    return UserConfigDto(
        id = this.id,
        idCreator = this.idCreator,
        userName = this.userName,
        userNickName = this.userNickName,
        userType = this.userType,
        userScope = this.userScope,
        userDuration = this.userDuration,
        temporaryUserParam = this.temporaryUserParam?.toDto(),
        remark = this.remark,
        keypadInfo = this.keypadInfo?.toDto(),
        phoneNum = this.phoneNum,
        emailAddress = this.emailAddress,
        loginPassword = this.loginPassword,
        password = this.password,
        userActivationStatus = this.userActivationStatus,
        remoteNum = this.remoteNum,
        localPermission = this.localPermission?.toDto(),
        remotePermission = this.remotePermission?.toDto(),
        eventPushParams = this.eventPushParams?.toDto(),
        userCtrlParams = this.userCtrlParams?.toDto(),
        sessionAuthEnabled = this.sessionAuthEnabled,
        sessionAuthInfo = this.sessionAuthInfo?.toDto(),
        userID = this.userID,
        delRelatedOperatorInfoEnabled = this.delRelatedOperatorInfoEnabled,
        delRelatedInstallerInfoEnabled = this.delRelatedInstallerInfoEnabled,
        cardNum = this.cardNum,
        attribute = this.attribute?.toDto(),
        passwordValidity = this.passwordValidity,
        loginTypeList = this.loginTypeList?.map { it.toDto() },
        onlineUserLimit = this.onlineUserLimit,
        passwordMinLength = this.passwordMinLength,
        passwordStrengthLevel = this.passwordStrengthLevel,
        userLock = this.userLock?.toDto(),
        userDisabled = this.userDisabled,
        singleUserParam = this.singleUserParam?.let { UserConfigDto.SingleUserParamDto(it.validPeriodStatus) },
        planID = this.planID,
    )
}

/**
 * Uses the JSON round trip, so the target gets every field whose serialized name matches. An
 * exception is thrown if serialization returns null or the text cannot be decoded.
 */
fun UserIdDTO.toDto(): UserIdDto {
    return DtoMapper.json.decodeFromString<UserIdDto>(JsonUtils.toJson(this)!!)
}

/**
 * The top-level flags are copied as they are. securityCP and userMgrItem go through the private
 * SecurityCPDTO and UserMgrItemDTO converters, and a null source gives a null target.
 */
fun UserPermissionDTO.toDto(): UserPermissionDto {
    return UserPermissionDto(
        id = this.id,
        userType = this.userType,
        userName = this.userName,
        modifyMode = this.modifyMode,
        userMgr = this.userMgr,
        securityCP = this.securityCP?.toDto(),
        userMgrItem = this.userMgrItem?.toDto(),
    )
}

/**
 * The source field ID maps to the target parameter iD. The three push-item objects go through
 * their own toDto converters, and phoneNumList is passed as the same list reference.
 */
fun UserPushParamDTO.toDto(): UserPushParamDto {
    return UserPushParamDto(
        iD = this.ID,
        cloudPush = this.cloudPush,
        phoneNumList = this.phoneNumList,
        phonePush = this.phonePush,
        filteringIntervalTime = this.filteringIntervalTime,
        messagePush = this.messagePush,
        cloudPushItem = this.cloudPushItem?.toDto(),
        phonePushItem = this.phonePushItem?.toDto(),
        messagePushItem = this.messagePushItem?.toDto(),
    )
}

/**
 * Unlike toDeleteUserReqDto, this keeps a null deleteMode as null, takes no device serial and also
 * carries loginPassword. Each list entry is rebuilt into the otap nested type.
 */
fun UserDeleteReq.toDto(): UserDeleteReqDto {
    return UserDeleteReqDto(
        deleteMode = this.deleteMode,
        userNameList = this.userNameList?.map { UserDeleteReqDto.UserNameListDto(userName = it.userName) },
        userTypeList = this.userTypeList?.map {
            UserDeleteReqDto.UserTypeListDto(
                userType = it.userType,
                userScope = it.userScope,
            )
        },
        phoneNumList = this.phoneNumList?.map { UserDeleteReqDto.PhoneNumListDto(phoneNum = it.phoneNum) },
        emailAddressList = this.emailAddressList?.map { UserDeleteReqDto.EmailAddressDto(emailAddress = it.emailAddress) },
        loginPassword = this.loginPassword,
    )
}

/**
 * Converted by the JSON round trip, so field matching depends only on serialized names. A null
 * JSON result or undecodable text throws.
 */
fun SirenAlarmTestReq.toDto(): SirenAlarmTestReqDto {
    return DtoMapper.json.decodeFromString<SirenAlarmTestReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * Internal JSON round-trip converter with the same failure behaviour as the public ones. An
 * exception is thrown if toJson yields null or decoding fails.
 */
internal fun WalkTestDetectionReq.toDto(): WalkTestDetectionReqDto {
    return DtoMapper.json.decodeFromString<WalkTestDetectionReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * JSON round trip into SearchSubSystemArmReqDto. Fields with no matching serialized name in the
 * source are not filled.
 */
fun SearchSubSystemArmReq.toDto(): SearchSubSystemArmReqDto {
    return DtoMapper.json.decodeFromString<SearchSubSystemArmReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * messageCtrlParam is rebuilt from only subSystemArm and subSystemDisarm, passed by position. A
 * null messageCtrlParam stays null.
 */
fun UserCtrlParamDTO.toDto(): UserCtrlParamDto {
    return UserCtrlParamDto(
        id = this.id,
        messageCtrlParam = this.messageCtrlParam?.let { UserCtrlParamDto.MessageCtrlParamDto(it.subSystemArm, it.subSystemDisarm) },
    )
}

/**
 * All four search fields are copied without defaults, so a null searchResultPosition or maxResults
 * reaches the DTO as null.
 */
fun SearchCardReq.toDto(): SearchCardReqDto {
    return SearchCardReqDto(
        searchID = this.searchID,
        searchResultPosition = this.searchResultPosition,
        maxResults = this.maxResults,
        searchByCardIDs = this.searchByCardIDs,
    )
}

/**
 * JSON round trip. Serialization returning null throws at !!, and decoding errors propagate to the
 * caller.
 */
fun InstallCommandReq.toDto(): InstallCommandReqDto {
    return DtoMapper.json.decodeFromString<InstallCommandReqDto>(JsonUtils.toJson(this)!!)
}

// Many of the conversions below serialize the app model with JsonUtils and decode
// the resulting JSON into the serializable DTO with DtoMapper's Json instance.

/** [OneKeyAlarmReq] -> 桥接 [OneKeyAlarmReqDto]（`location` 结构镜像展开）。 */
fun OneKeyAlarmReq.toDto(): OneKeyAlarmReqDto {
    // Builds the nested location only when location is non-null. Otherwise the DTO gets a null
    // location, and soundMode is still copied.
    val longLatiType = location?.let { loc ->
        OneKeyAlarmReqDto.LocationDto(
            longitudeType = loc.longitudeType,
            latitudeType = loc.latitudeType,
            longitude = loc.longitude?.let {
                // Degree, minute and second are copied as separate values with no conversion to
                // decimal degrees. A null longitude stays null while the location object itself is
                // still created.
                OneKeyAlarmReqDto.LongLatiDto(
                    degree = it.degree, minute = it.minute, sec = it.sec
                )
            },
            latitude = loc.latitude?.let {
                // Latitude is built the same way as longitude, so one of the two may be null while
                // the other is present.
                OneKeyAlarmReqDto.LongLatiDto(
                    degree = it.degree, minute = it.minute, sec = it.sec
                )
            },
        )
    }
    // Only location and soundMode are set on the request DTO.
    return OneKeyAlarmReqDto(
        location = longLatiType,
        soundMode = soundMode,
    )
}

/** [TaskIdReq] -> 桥接 [TaskIdReqDto]。 */
fun TaskIdReq.toDto(): TaskIdReqDto = TaskIdReqDto(
    taskId = taskID,
)

/** [CtrlAddCardReq] -> 桥接 [CtrlAddCardReqDto]。 */
fun CtrlAddCardReq.toDto(): CtrlAddCardReqDto {
    // The serialized text is kept in a local value before decoding. A null result makes the !! on
    // the next line throw.
    val jsonText = JsonUtils.toJson(this)
    // Decodes with the shared DtoMapper.json instance, so its settings decide how unknown or
    // missing keys are handled.
    return DtoMapper.json.decodeFromString<CtrlAddCardReqDto>(jsonText!!)
}

/** [ModifyCardReq] -> 桥接 [ModifyCardReqDto]。 */
fun ModifyCardReq.toDto(): ModifyCardReqDto {
    // The modify-card request uses the same two steps as the add-card request: serialize with
    // JsonUtils, then decode into the DTO.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<ModifyCardReqDto>(jsonText!!)
}

/** [DeleteCardReq] -> 桥接 [DeleteCardReqDto]。 */
fun DeleteCardReq.toDto(): DeleteCardReqDto {
    // Serializes the delete-card request, and a null result fails at the !! below.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<DeleteCardReqDto>(jsonText!!)
}

/** [CapturePircamReq] -> 桥接 [CapturePircamReqDto]。 */
fun CapturePircamReq.toDto(): CapturePircamReqDto {
    // Serializes the capture request for decoding into CapturePircamReqDto.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<CapturePircamReqDto>(jsonText!!)
}

/** [PircamAddReq] -> 桥接 [PircamAddReqDto]。 */
fun PircamAddReq.toDto(): PircamAddReqDto {
    // Serializes the add request, and the target is decoded from this text alone.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<PircamAddReqDto>(jsonText!!)
}

/** [QueryPropByPageReq] -> 桥接 [QueryPropByPageReqDto]。 */
fun QueryPropByPageReq.toDto(): QueryPropByPageReqDto = QueryPropByPageReqDto(
    domainId = domainId ?: "",
    identifier = identifier ?: "",
    resourceType = resourceType ?: "global",
    pageSize = pageSize ?: 10,
    pageIndex = pageIndex ?: 1,
)

/** [ManualSceneOperationResp] -> 桥接 [ManualSceneOperationDto]。 */
fun ManualSceneOperationResp.toDto(): ManualSceneOperationDto {
    // The response object is serialized again so it can be decoded into the use-case DTO. A
    // serialization or decoding failure throws.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<ManualSceneOperationDto>(jsonText!!)
}

/** [List<AutoArmAndDisarmDTO>] -> 桥接 [AutoArmAndDisarmDto]。 */
fun List<AutoArmAndDisarmDTO>.toDto(): AutoArmAndDisarmDto =
    AutoArmAndDisarmDto(map { it.toAutoArmAndDisarmItemDto() })

/** [CtrlRelayListReq] -> 桥接 [CtrlRelayListReqDto]。 */
fun CtrlRelayListReq.toDto(): CtrlRelayListReqDto {
    // Serializes the relay list request. Nested relay entries are carried over only where their
    // serialized shape matches the DTO.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<CtrlRelayListReqDto>(jsonText!!)
}

/** [HostIntercomModeReq] -> 桥接 [HostIntercomModeReqDto]。 */
fun HostIntercomModeReq.toDto(): HostIntercomModeReqDto {
    // Serializes the intercom mode request for decoding with DtoMapper.json.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<HostIntercomModeReqDto>(jsonText!!)
}

/** [HostIntercomParamResp] -> 桥接 [HostIntercomParamDto]。 */
fun HostIntercomParamResp.toDto(): HostIntercomParamDto = HostIntercomParamDto(
    enabled = enabled,
    callerType = callerType,
    protocolType = protocolType,
    linkageSirens = linkageSirens?.map {
        // Only childDevID is kept for each siren. A null linkageSirens gives a null
        // linkageSirens, while an empty list stays empty.
        HostIntercomParamDto.LinkageSirenDataDto(childDevID = it.childDevID)
    },
    supportLinkageSirens = supportLinkageSirens?.map {
        // The supported-sirens list is mapped apart from linkageSirens, so either may be null or
        // empty on its own. Each entry keeps only childDevID.
        HostIntercomParamDto.SupportLinkageSirenDto(childDevID = it.childDevID)
    },
    recheckPriorityMode = recheckPriorityMode,
    SIPCfg = sipCfg?.let {
        // A null sipCfg gives a null SIPCfg. Only the five fields below are carried over, so a
        // new SIP field has to be added here too.
        HostIntercomParamDto.SIPCfgDataDto(
            callMode = it.callMode,
            callTime = it.callTime,
            delayTimeEnabled = it.delayTimeEnabled,
            delayTime = it.delayTime,
            userName = it.userName,
        )
    },
    isDirectTalk = isDirectTalk,
)

/** [DeviceEnergyModeSwitchReq] -> 桥接 [DeviceEnergyModeSwitchReqDto]。 */
fun DeviceEnergyModeSwitchReq.toDto(): DeviceEnergyModeSwitchReqDto {
    // Serializes the energy mode switch request for decoding into the DTO.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<DeviceEnergyModeSwitchReqDto>(jsonText!!)
}

/** [DeactiveConfigReq] -> 桥接 [DeactiveConfigReqDto]（`singleUse` 嵌套结构镜像展开）。 */
fun DeactiveConfigReq.toDto(): DeactiveConfigReqDto = DeactiveConfigReqDto(
    mode = mode,
    singleUse = singleUse?.let {
        // Built only when singleUse is non-null. childDevIDList is passed as the same list and
        // oneTimeDeactivationMode is copied, while mode is always set at the top level.
        DeactiveConfigReqDto.DeactiveSingleUseReqDto(
            childDevIDList = it.childDevIDList,
            oneTimeDeactivationMode = it.oneTimeDeactivationMode,
        )
    },
)

/** [ResetTransmitterSmokeReq] -> 桥接 [ResetTransmitterSmokeReqDto]。 */
fun ResetTransmitterSmokeReq.toDto(): ResetTransmitterSmokeReqDto {
    // Serializes the smoke-detector reset request, and a null result throws at !!.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<ResetTransmitterSmokeReqDto>(jsonText!!)
}

/** [AuxPowerInitReq] -> 桥接 [AuxPowerInitReqDto]。 */
fun AuxPowerInitReq.toDto(): AuxPowerInitReqDto {
    // Serializes the auxiliary power init request for the JSON round trip.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<AuxPowerInitReqDto>(jsonText!!)
}

/** [SearchUserPermissionPlanReq] -> 桥接 [UserPermissionPlanReqDto]。 */
fun SearchUserPermissionPlanReq.toDto(): UserPermissionPlanReqDto {
    // The source and target types have different names, but the round trip matches only serialized
    // field names, so the two must keep the same JSON keys.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<UserPermissionPlanReqDto>(jsonText!!)
}

/** [CommonUpgradeCfgDTO] -> 桥接 [UpgradeCfgDto]。 */
fun CommonUpgradeCfgDTO.toDto(): UpgradeCfgDto {
    // The upgrade config DTO is serialized and decoded into the use-case UpgradeCfgDto.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<UpgradeCfgDto>(jsonText!!)
}

/** [LanguageTypeDTO] -> 桥接 [LanguageTypeDto]。 */
fun LanguageTypeDTO.toDto(): LanguageTypeDto {
    // Serializes the language type DTO for decoding into the use-case LanguageTypeDto.
    val jsonText = JsonUtils.toJson(this)
    return DtoMapper.json.decodeFromString<LanguageTypeDto>(jsonText!!)
}

/** [SingleSubsystemBasicDTO] -> 桥接 [SingleSubsystemBasicDto]（nullable 数组字段手工映射）。 */
fun SingleSubsystemBasicDTO.toDto(): SingleSubsystemBasicDto = SingleSubsystemBasicDto(
    subsystemId = subsystemId,
    enabled = enabled,
    name = name,
    linkageZoneInfo = linkageZoneInfo?.let {
        // A null linkageZoneInfo stays null. Otherwise both zone lists are passed through as they
        // are.
        SingleSubsystemBasicDto.LinkageZoneInfoDto(
            linkageZones = it.linkageZones,
            supportLinkageZones = it.supportLinkageZones,
        )
    },
    linkageChildDevInfo = linkageChildDevInfo?.map {
        // Each child-device entry keeps moduleType and both ID lists, and list order is preserved.
        // A null linkageChildDevInfo stays null.
        SingleSubsystemBasicDto.LinkageChildDevInfoDto(
            moduleType = it.moduleType,
            linkageChildDevIDs = it.linkageChildDevIDs,
            supportLinkageChildDevIDs = it.supportLinkageChildDevIDs,
        )
    },
    lateWarningEnable = lateWarningEnable,
    lateWarning = lateWarning,
)

/**
 * [ModifySubDevice] -> 桥接 [SubDeviceReqDto]（单层循环映射）。
 */
fun ModifySubDevice.toDto(): SubDeviceReqDto = SubDeviceReqDto(
    childProtocolType = childProtocolType,
    childDeviceReqs = childDeviceReqs?.map {
        // Each field is copied by hand. A null childDeviceReqs or extensionInfo stays null. An empty list gives an
        // empty list in the same order.
        SubDeviceReqDto.SubDeviceItemDto(
            childDevID = it.childDevID,
            addressingFormatType = it.addressingFormatType,
            ipv4Address = it.ipv4Address,
            portNo = it.portNo,
            hostname = it.hostname,
            username = it.username,
            password = it.password,
            hikProtocolType = it.HIKProtocolType,
            extensionInfo = it.extensionInfo?.let { ext ->
                SubDeviceReqDto.ExtensionInfoDto(
                    streamProtocolType = ext.streamProtocolType,
                    deviceClass = ext.deviceClass,
                    getStream = ext.getStream,
                )
            },
        )
    },
)

/** 请求体 [HppAddChildReq] 映射为 [SubDeviceReqDto] */
fun HppAddChildReq.toDto(): SubDeviceReqDto = SubDeviceReqDto(
    childProtocolType = childProtocolType,
    childDeviceReqs = childDeviceReqs?.map { param: AddSubDeviceReq.SubParam ->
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
            hikProtocolType = param.hikProtocolType,
            deviceDescription = param.deviceDescription?.map { description ->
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
        // A null data gives an OfflineOperateReqDto whose data is null. Otherwise enabled,
        // appointmentTime and appointmentDuration are copied without checks.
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
    subDeviceList = subDeviceList.map {
        // subDeviceList is read without a null check, so it is mapped directly. Each entry keeps
        // subDeviceId and sortNo, and the order of the list is unchanged.
        SortSubDeviceListReqDto.SubDeviceSortDto(subDeviceId = it.subDeviceId, sortNo = it.sortNo)
    }
)

/**
 * Each scheduled operation is rebuilt positionally from beginTime and endTime. A null schedule
 * list stays null, and validPeriodStatus and remainingValidTime are copied as raw values.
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
 * Keypad and duress codes, their status fields and duressPasswordMode are copied verbatim.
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
 * All three session-auth strings and both salts are passed through unchanged.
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

/**
 * Carries over only the inherent flag.
 */
private fun UserConfigDTO.AttributeDTO.toDto(): UserConfigDto.AttributeDto {
    return UserConfigDto.AttributeDto(inherent = this.inherent)
}

/**
 * Keeps a login type together with its enabled flag. Each list element passes through this
 * converter one at a time.
 */
private fun UserConfigDTO.LoginTypeListDTO.toDto(): UserConfigDto.LoginTypeListDto {
    return UserConfigDto.LoginTypeListDto(loginType = this.loginType, loginTypeEnabled = this.loginTypeEnabled)
}

/**
 * Copies the lock switch and maxTryTimes as they are, with no range check on the try count.
 */
private fun UserConfigDTO.UserLockDTO.toDto(): UserConfigDto.UserLockDto {
    return UserConfigDto.UserLockDto(enabled = this.enabled, maxTryTimes = this.maxTryTimes)
}

/**
 * Plain permission flags are copied as they are. The item objects go through their own converters,
 * or the SubSystemItemDTO, DeviceControlItemDTO, InstallerRestoreItemDTO and AlarmParamItemDTO
 * helpers where shown. Each null item stays null.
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
 * Used for subSystemItem, and subSystemList is passed as the same list.
 */
private fun UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO.toDto(): UserPermissionDto.SecurityCPDto.SubSystemItemDto {
    return UserPermissionDto.SecurityCPDto.SubSystemItemDto(
        subSystemMode = this.subSystemMode,
        subSystemList = this.subSystemList
    )
}

/**
 * Copies the device control mode together with the scene ID list it applies to.
 */
private fun UserPermissionDTO.SecurityCPDTO.DeviceControlItemDTO.toDto(): UserPermissionDto.SecurityCPDto.DeviceControlItemDto {
    return UserPermissionDto.SecurityCPDto.DeviceControlItemDto(
        deviceControlMode = this.deviceControlMode,
        sceneIDList = this.sceneIDList
    )
}

/**
 * Copies the two restore permission flags.
 */
private fun UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO.toDto(): UserPermissionDto.SecurityCPDto.InstallerRestoreItemDto {
    return UserPermissionDto.SecurityCPDto.InstallerRestoreItemDto(
        restoreAntiCfg = this.restoreAntiCfg,
        restoreAckAlarmCfg = this.restoreAckAlarmCfg
    )
}

/**
 * Copies the six setting-management flags one to one.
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
 * Copies the local, remote and keypad-code management flags.
 */
private fun UserPermissionDTO.UserMgrItemDTO.toDto(): UserPermissionDto.UserMgrItemDto {
    return UserPermissionDto.UserMgrItemDto(
        localUserMgr = this.localUserMgr,
        remoteUserMgr = this.remoteUserMgr,
        keypadCodeMgr = this.keypadCodeMgr
    )
}

/**
 * Each of the four push categories goes through its own toDto and stays null when absent.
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
 * All five fields, including fault, operation and system item lists, are copied from the alarm
 * push source.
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
 * Shared by the auto arm/disarm holiday list. It keeps the start and stop values in their original
 * format.
 */
private fun HolidayExceptionDTO.toDto(): AutoArmAndDisarmItemDto.HolidayExceptionDto {
    return AutoArmAndDisarmItemDto.HolidayExceptionDto(
        startHoliday = this.startHoliday,
        stopHoliday = this.stopHoliday
    )
}

/**
 * The scene relation and time window are copied as a pair.
 */
private fun AutomationSceneParamResp.ConditionRelation.toDto(): SceneParamItemDto.ConditionRelationDto {
    return SceneParamItemDto.ConditionRelationDto(
        sceneRelation = this.sceneRelation,
        timeWindow = this.timeWindow
    )
}

/**
 * The holidayException fields keep their names in the target. Null lists stay null rather than
 * becoming empty.
 */
private fun AutomationSceneParamResp.TimePlan.toDto(): SceneParamItemDto.TimePlanDto {
    // Week plan entries go through WeekPlanCfgData.toDto and holiday entries through
    // HolidayExceptionData.toDto, and both keep their list order.
    return SceneParamItemDto.TimePlanDto(
        weekPlanEnable = this.weekPlanEnable,
        weekPlanCfg = this.weekPlanCfg?.map { it.toDto() },
        holidayExceptionEnable = this.holidayExceptionEnable,
        holidayException = this.holidayException?.map { it.toDto() }
    )
}

/**
 * The id is copied as is. A missing timeSegment stays null instead of becoming an
 * empty segment.
 */
private fun AutomationSceneParamResp.WeekPlanCfgData.toDto(): SceneParamItemDto.WeekPlanCfgDto {
    // Keeps week, id and enabled together so that each day keeps its own segment.
    return SceneParamItemDto.WeekPlanCfgDto(
        week = this.week,
        id = this.id,
        enabled = this.enabled,
        timeSegment = this.timeSegment?.toDto()
    )
}

/**
 * Only beginTime and endTime are carried over into the scene time segment.
 */
private fun AutomationSceneParamResp.TimeSegmentData.toDto(): SceneParamItemDto.TimeSegmentDto {
    return SceneParamItemDto.TimeSegmentDto(
        beginTime = this.beginTime,
        endTime = this.endTime
    )
}

/**
 * Copies the holiday start and stop values as they arrive.
 */
private fun AutomationSceneParamResp.HolidayExceptionData.toDto(): SceneParamItemDto.HolidayExceptionDto {
    return SceneParamItemDto.HolidayExceptionDto(
        startHoliday = this.startHoliday,
        stopHoliday = this.stopHoliday
    )
}

/**
 * triggerOrTempSource keeps its name. Each source is converted only when present,
 * so at most the non-null ones reach the target. sceneType is copied as is.
 */
private fun AutomationSceneParamResp.TriggerConditionDTO.toDto(): SceneParamItemDto.TriggerConditionDto {
    // TriggerConditionDto is shared with the schedule scene converter. Fields not named here, such
    // as timePlanList, keep their constructor defaults.
    return SceneParamItemDto.TriggerConditionDto(
        armOrDisarmSource = this.armOrDisarmSource?.toDto(),
        alarmSource = this.alarmSource?.toDto(),
        triggerOrTempSource = this.triggerOrTempSource?.toDto(),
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
 * The time plans go through TimePlanDTO.toDto in order. The subsystem, group and mode fields are
 * copied as they are.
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
 * Unlike the other converters, this nested type maps into ArmOrDisarmSourceDto.TimePlanItemDto;
 * holidayException keeps its name.
 */
private fun AutomationSceneParamResp.TriggerConditionDTO.TimePlanDTO.toDto(): SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto {
    // holidayException is passed as it is instead of element by element, unlike the schedule time
    // plan converter.
    return SceneParamItemDto.TriggerConditionDto.ArmOrDisarmSourceDto.TimePlanItemDto(
        timePlanID = this.timePlanID,
        startTime = this.startTime,
        repeatPeriod = this.repeatPeriod,
        holidayException = this.holidayException
    )
}

// Conversion helpers that map response and request objects onto their DTO
// counterparts: scene parameter mappers for automation and schedule scenes,
// and request mappers that round-trip through JSON serialization.

/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeParamDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto
 */
internal fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto =
    SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto(
        subSystemMode = subSystemMode,
        linkageSubSystems = linkageSubSystems,
        linkageGroups = linkageGroups,
        operatorMode = operatorMode,
        forceArm = forceArm,
    )


/**
 * AutomationSceneParamResp.ExecutionResultDTO.IntercomParamDTO -> SceneParamItemDto.ExecutionResultDto.IntercomParamDto
 */
internal fun AutomationSceneParamResp.ExecutionResultDTO.IntercomParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.IntercomParamDto =
    SceneParamItemDto.ExecutionResultDto.IntercomParamDto(
        linkageSirens = linkageSirens?.map {
            // Each linked siren keeps only childDevID, and the other LinkageExtDevDto fields use
            // their defaults. A null linkageSirens stays null.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        }
    )


/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto
 */
internal fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto =
    SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto(
        operatorMode = operatorMode,
        stayArmInfo = stayArmInfo?.toDto(),
        awayArmInfo = awayArmInfo?.toDto(),
        disArmInfo = disArmInfo?.toDto(),
        quickArmOrDisArmInfo = quickArmOrDisArmInfo?.toDto(),
    )


/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.ArmInfoDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto
 */
private fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.ArmInfoDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto =
    SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto(
        subSystemMode = subSystemMode,
        linkageSubSystems = linkageSubSystems,
        linkageGroups = linkageGroups,
        forceArm = forceArm,
        autoArmInfo = autoArmInfo?.toDto(),
        delayTime = delayTime,
    )


/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.ArmInfoDTO.AutoArmInfoDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto.AutoArmInfoDto
 */
private fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.ArmInfoDTO.AutoArmInfoDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto.AutoArmInfoDto =
    SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto.ArmInfoDto.AutoArmInfoDto(
        postponeTimes = postponeTimes,
        singlePostponeTime = singlePostponeTime,
    )

/**
 * ScheduleSceneParamResp.TriggerConditionDTO -> SceneParamItemDto.TriggerConditionDto
 */
internal fun ScheduleSceneParamResp.TriggerConditionDTO.toDto(): SceneParamItemDto.TriggerConditionDto =
    SceneParamItemDto.TriggerConditionDto(
        timePlanList = timePlanList?.map { timePlan ->
            timePlan.toDto()
        }
    )

/**
 * ScheduleSceneParamResp.TriggerConditionDTO.TimePlanListDTO -> SceneParamItemDto.TriggerConditionDto.TimePlanListDto
 */
private fun ScheduleSceneParamResp.TriggerConditionDTO.TimePlanListDTO.toDto(): SceneParamItemDto.TriggerConditionDto.TimePlanListDto =
    SceneParamItemDto.TriggerConditionDto.TimePlanListDto(
        timePlanID = timePlanID,
        startTime = startTime,
        repeatPeriod = repeatPeriod,
        holidayExceptionEnable = holidayExceptionEnable,
        holidayException = holidayException?.map { e ->
            e.toDto()
        },
        randomSceneEnable = randomSceneEnable,
        stopTime = stopTime,
    )

/**
 * ScheduleSceneParamResp.HolidayExceptionDTO -> SceneParamItemDto.HolidayExceptionDto
 */
private fun ScheduleSceneParamResp.HolidayExceptionDTO.toDto(): SceneParamItemDto.HolidayExceptionDto =
    SceneParamItemDto.HolidayExceptionDto(

        startHoliday = startHoliday,

        stopHoliday = stopHoliday,

        )


/**
 * ScheduleSceneParamResp.ExecutionResultDTO -> SceneParamItemDto.ExecutionResultDto
 */
internal fun ScheduleSceneParamResp.ExecutionResultDTO.toDto(): SceneParamItemDto.ExecutionResultDto =
    SceneParamItemDto.ExecutionResultDto(

        actionTypes = actionTypes,
        forceArm = forceArm,
        armType = armType,
        armAndDisarmSoundPromot = armAndDisarmSoundPromot,
        armParam = armParam?.toDto(),
        disarmParam = disarmParam?.toDto(),
        relayOnParam = relayOnParam?.toDto(),
        relayOffParam = relayOffParam?.toDto(),
        relaypulseParam = relaypulseParam?.toDto(),
        linkCameraParam = linkCameraParam?.toDto(),
        relayReverseParam = relayReverseParam?.toDto(),

        )

/**
 * ScheduleSceneParamResp.ArmDisarmParamDTO -> SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto
 */
private fun ScheduleSceneParamResp.ArmDisarmParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto =
    SceneParamItemDto.ExecutionResultDto.ArmDisarmParamDto(

        subSystemMode = subSystemMode,
        linkageSubSystems = linkageSubSystems,
        linkageGroups = linkageGroups,
        linkageCamera = linkageCamera?.map { camera ->
            camera.toDto()
        },
        postponeTimes = postponeTimes,

        singlePostponeTime = singlePostponeTime,

        )

/**
 * ScheduleSceneParamResp.ArmDisarmParamDTO.LinkageCameraDTO -> SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto
 */
private fun ScheduleSceneParamResp.ArmDisarmParamDTO.LinkageCameraDTO.toDto(): SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto =
    SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto(

        videoID = videoID,
        childDevID = childDevID,

        )

/**
 * ScheduleSceneParamResp.RelayParamDTO -> SceneParamItemDto.ExecutionResultDto.RelayParamDto
 */
private fun ScheduleSceneParamResp.RelayParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.RelayParamDto =
    SceneParamItemDto.ExecutionResultDto.RelayParamDto(

        linkageRelays = linkageRelays?.map { relay ->
            relay.toDto()
        },

        )

/**
 * ScheduleSceneParamResp.RelayParamDTO.LinkageRelaysDTO -> SceneParamItemDto.LinkageExtDevDto
 */
private fun ScheduleSceneParamResp.RelayParamDTO.LinkageRelaysDTO.toDto(): SceneParamItemDto.LinkageExtDevDto =
    SceneParamItemDto.LinkageExtDevDto(
        childDevID = this.childDevID,
        pulseDuration = this.pulseDuration,
    )

/**
 * ScheduleSceneParamResp.ExecutionResultDTO.LinkCameraParamDTO -> SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto
 */
private fun ScheduleSceneParamResp.ExecutionResultDTO.LinkCameraParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto =
    SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto(

        linkageCamera = linkageCamera?.map { camera ->
            camera.toDto()
        },

        )

/**
 * ScheduleSceneParamResp.ExecutionResultDTO.LinkCameraParamDTO.LinkageCameraDTO -> SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto
 */
private fun ScheduleSceneParamResp.ExecutionResultDTO.LinkCameraParamDTO.LinkageCameraDTO.toDto(): SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto =
    SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto(

        videoID = videoID,

        childDevID = childDevID,

        )


/**
 * ScheduleSceneParamResp.ExecutionResultDTO.RelayReverseParamDTO -> SceneParamItemDto.ExecutionResultDto.RelayParamDto
 */
private fun ScheduleSceneParamResp.ExecutionResultDTO.RelayReverseParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.RelayParamDto =
    SceneParamItemDto.ExecutionResultDto.RelayParamDto(
        linkageRelays = this.linkageRelays?.map {
            // Unlike the LinkageRelaysDTO converter, a reversed relay keeps only childDevID, so no
            // pulseDuration is set.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        },
    )

/**
 * Serializes the saas add-user request, and a null result throws at !! before decoding is tried.
 */
fun AddCloudUserReq.toDto(): AddCloudUserReqDto {
    // The !! here means a null serialization result fails at once rather than being passed to the
    // decoder.
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<AddCloudUserReqDto>(json)
}

/**
 * JSON round trip for batch user config. Nested user entries are decoded by matching serialized
 * names.
 */
fun BatchUserConfigReq.toDto(): BatchUserConfigReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<BatchUserConfigReqDto>(json)
}

/**
 * Serializes the permission request for decoding into OtapPermissionReqDto.
 */
fun OtapPermissionReq.toDto(): OtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<OtapPermissionReqDto>(json)
}

/**
 * JSON round trip for editing permissions, with the same failure behaviour as the other saas
 * converters.
 */
fun EditOtapPermissionReq.toDto(): EditOtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<EditOtapPermissionReqDto>(json)
}

/**
 * Serializes the B2C permission edit for decoding into its own DTO type.
 */
fun B2CEditOtapPermissionReq.toDto(): B2CEditOtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<B2CEditOtapPermissionReqDto>(json)
}

/**
 * Serializes the share-permission query for decoding with DtoMapper.json.
 */
fun GetSharePermissionReq.toDto(): GetSharePermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<GetSharePermissionReqDto>(json)
}

/**
 * JSON round trip for modifying user config. Decoding errors propagate to the caller.
 */
fun ModifyUserConfigReq.toDto(): ModifyUserConfigReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<ModifyUserConfigReqDto>(json)
}
