package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmItemDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.RelatedChanListDTO
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RelateResourceItemResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp

import kotlinx.serialization.decodeFromString

/**
 * A null deleteMode becomes an empty string. The device serial comes from the caller, not from the
 * request. Each null list stays null and an empty list stays empty, so the DTO can tell an absent
 * filter from an empty one.
 */
fun UserDeleteReq.toDeleteUserReqDto(deviceSerial: String): DeleteUserReqDto = DeleteUserReqDto(
    deleteMode = deleteMode.orEmpty(),
    deviceSerial = deviceSerial,
    userNameList = userNameList?.map { DeleteUserReqDto.UserNameList(userName = it.userName) },
    userTypeList = userTypeList?.map {
        DeleteUserReqDto.UserTypeList(
            userType = it.userType,
            userScope = it.userScope
        )
    },
    phoneNumList = phoneNumList?.map { DeleteUserReqDto.PhoneNumList(phoneNum = it.phoneNum) },
    emailAddressList = emailAddressList?.map { DeleteUserReqDto.EmailAddressList(emailAddress = it.emailAddress) }
)

// Only the first trigger condition is carried over.
private fun AutomationSceneParamResp.toSceneParamItemDto(): SceneParamItemDto =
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
 * Nested blocks that are null stay null. Holiday exceptions are mapped one by one when present.
 */
private fun AutoArmAndDisarmDTO.toAutoArmAndDisarmItemDto(): AutoArmAndDisarmItemDto =
    AutoArmAndDisarmItemDto(
        planID = planID,
        name = name,
        timePlan = timePlan?.let {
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
            // The enable flag is copied even when the exception list is null.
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
 * Builds one scene item per element in list order. An empty list gives an empty sceneParamList,
 * not null.
 */
private fun <T> List<T>.toSceneParamDto(mapper: (T) -> SceneParamItemDto): SceneParamDto =
    SceneParamDto(sceneParamList = map { mapper(it) })

/**
 * Each scene goes through toSceneParamItemDto, so any trigger condition after the first is
 * dropped.
 */
fun List<AutomationSceneParamResp>.toAutomationSceneDto(): SceneParamDto =
    toSceneParamDto { it.toSceneParamItemDto() }

/**
 * Only childDevID is carried over.
 */
fun List<HppDeleteChildDeviceReq>.toDeleteChildDeviceReqDtoList(): List<DeleteChildDeviceReqDto> =
    map { DeleteChildDeviceReqDto(childDevID = it.childDevID) }

// Converts by serializing to JSON and decoding it with the shared serializer configuration.
fun OperateSubSystemReq.toDto(): OperateSubSystemReqDto =
    DtoMapper.json.decodeFromString<OperateSubSystemReqDto>(JsonUtils.toJson(this)!!)

/**
 * Only the nested relatedChan value is copied and it is null when relatedChan is absent. The
 * second field is always null.
 */
private fun RelatedChanListDTO.toRelatedChanListDto(): ZoneBasicInfoDto.RelatedChanListDto = ZoneBasicInfoDto.RelatedChanListDto(
    this.relatedChan?.relatedChan,
    null
)

/**
 * Copies only rc and index, one entry per item, in order.
 */
private fun List<RelateResourceItemResp>.toRelatedResourceInfoDtoList(): List<LinkageParamDto.RelatedResourceInfoDto> =
    map { LinkageParamDto.RelatedResourceInfoDto(rc = it.rc, index = it.index) }

private fun SirenLinkageParamsResp.ArmAndDisarmIndicatorCfgBean.toArmAndDisarmIndicatorCfgDto(): LinkageParamDto.ArmAndDisarmIndicatorCfgDto =
    LinkageParamDto.ArmAndDisarmIndicatorCfgDto(
        LEDEnabled = this.LEDEnabled,
        buzzerEnabled = this.buzzerEnabled
    )

private fun SirenLinkageParamsResp.SceneLEDControlBean.toSceneLedControlDto(): LinkageParamDto.SceneLedControlDto =
    LinkageParamDto.SceneLedControlDto(
        alarm = this.alarm,
        armedAndDisarmed = this.armedAndDisarmed,
        armingAndDisarming = this.armingAndDisarming,
        tamperWhenDisarmed = this.tamperWhenDisarmed
    )

private fun KeypadLinkageParamsResp.LEDPromptParamBean.toLedPromptParamDto(): LinkageParamDto.LedPromptParamDto =
    LinkageParamDto.LedPromptParamDto(
        backlightEnabled = this.backlightEnabled,
        backlightBrightness = this.backlightBrightness,
        faultIndicatorEnabled = this.faultIndicatorEnabled,
        armIndicationEnabled = this.armIndicationEnabled
    )

/**
 * A missing time segment stays null instead of becoming a default segment.
 */
private fun KeypadLinkageParamsResp.LEDTimeCfgListBean.toLedTimeCfgDto(): LinkageParamDto.LedTimeCfgDto =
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
 * functionButtonItem is null when the source has none. The other sound flags are copied unchanged.
 */
private fun KeypadLinkageParamsResp.SoundPromptParamBean.toLinkageSoundPromptParamDto(): LinkageParamDto.SoundPromptParamDto =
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

private fun RemoteLinkageParamsResp.CombKeysBean.toCombKeyDto(): LinkageParamDto.CombKeyDto =
    LinkageParamDto.CombKeyDto(
        combKey = this.combKey,
        combFunction = this.combFunction
    )

private fun KeypadLinkageParamsResp.SingleKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(
        keyID = this.keyID,
        singleFunction = this.singleFunction,
        nightModeID = this.nightModeID,
        groupID = this.groupID
    )

/**
 * One DTO per request in the same order, with fields copied unchanged, nulls included.
 */
fun List<HPPLowPowerMultiDevicePropReq>.toLowPowerMultiDevicePropReqDtoList(): List<LowPowerMultiDevicePropReqDto> =
    map {
        LowPowerMultiDevicePropReqDto(
            deviceSerial = it.deviceSerial,
            domainIdentifier = it.domainIdentifier,
            localIndex = it.localIndex,
            propIdentifier = it.propIdentifier,
            resourceCategory = it.resourceCategory
        )
    }

/**
 * Null serial, domain and property identifiers become empty strings, so the DTO never carries null
 * for them. localIndex is narrowed with toInt().
 */
fun List<MultiPropShadowReq.MultiDevicePropReqListDTO>.toMultiDevicePropReqDtoList(): List<MultiDevicePropReqDto> =
    map { item ->
        MultiDevicePropReqDto(
            deviceSerial = item.deviceSerial.orEmpty(),
            resourceCategory = item.resourceCategory,
            localIndex = item.localIndex.toInt(),
            domainIdentifier = item.domainId.orEmpty(),
            propIdentifier = item.propId.orEmpty()
        )
    }

/**
 * Each request is serialized to JSON and decoded as the DTO. A null result from toJson throws
 * NullPointerException, and JSON that does not match ArmFaultConfirmReqDto makes decodeFromString
 * throw, so one bad item fails the whole list.
 */
fun List<ArmFaultConfirmReq>.toDtoList(): List<ArmFaultConfirmReqDto> =
    mapNotNull { DtoMapper.json.decodeFromString<ArmFaultConfirmReqDto>(JsonUtils.toJson(it)!!) }
