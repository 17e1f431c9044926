package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.alarm.usecase.dto.saas.AddCloudUserReqDto
import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.ModifyUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.ModifyUserConfigReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import kotlinx.serialization.decodeFromString

// Conversion helpers that map response and request objects onto their DTO
// counterparts: scene parameter mappers for automation and schedule scenes,
// and request mappers that round-trip through JSON serialization.

/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeParamDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto
 */
private fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeParamDto =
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
private fun AutomationSceneParamResp.ExecutionResultDTO.IntercomParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.IntercomParamDto =
    SceneParamItemDto.ExecutionResultDto.IntercomParamDto(
        linkageSirens = linkageSirens?.map {
            // Each siren becomes a LinkageExtDevDto holding only childDevID, so pulseDuration
            // takes the constructor default. A null linkageSirens stays null and an empty list
            // stays empty.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        }
    )


/**
 * AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO -> SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto
 */
private fun AutomationSceneParamResp.ExecutionResultDTO.ArmOrDisarmModeListParamDTO.toDto(): SceneParamItemDto.ExecutionResultDto.ArmOrDisarmModeListParamDto =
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
private fun ScheduleSceneParamResp.TriggerConditionDTO.toDto(): SceneParamItemDto.TriggerConditionDto =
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
private fun ScheduleSceneParamResp.ExecutionResultDTO.toDto(): SceneParamItemDto.ExecutionResultDto =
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
            // Unlike the relay on/off/pulse mapping, which copies pulseDuration, reverse relays
            // keep only childDevID here, so pulseDuration takes the constructor default. A null
            // list stays null.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        },
    )

/**
 * Converts by serializing the request with JsonUtils and decoding the text with DtoMapper.json, so
 * no field is copied by hand. This only works while the JSON names JsonUtils writes match the
 * names the DTO's serializer reads. A field renamed on one side is lost, or fails the decode,
 * depending on how DtoMapper.json is configured.
 */
fun AddCloudUserReq.toDto(): AddCloudUserReqDto {
    // The !! throws NullPointerException if JsonUtils.toJson returns null, so a request that
    // cannot be serialized fails here rather than yielding an empty DTO.
    val json = JsonUtils.toJson(this)!!
    // decodeFromString throws if the text does not fit AddCloudUserReqDto, for example when a
    // required DTO field is missing from the JSON.
    return DtoMapper.json.decodeFromString<AddCloudUserReqDto>(json)
}

/**
 * Same JSON round-trip as AddCloudUserReq.toDto. A null from JsonUtils.toJson or a shape mismatch
 * throws instead of returning a partial DTO.
 */
fun BatchUserConfigReq.toDto(): BatchUserConfigReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<BatchUserConfigReqDto>(json)
}

/**
 * Same JSON round-trip. OtapPermissionReq and OtapPermissionReqDto must keep matching JSON field
 * names for the values to carry over.
 */
fun OtapPermissionReq.toDto(): OtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<OtapPermissionReqDto>(json)
}

/**
 * Same JSON round-trip. EditOtapPermissionReq and EditOtapPermissionReqDto must keep matching JSON
 * field names.
 */
fun EditOtapPermissionReq.toDto(): EditOtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<EditOtapPermissionReqDto>(json)
}

/**
 * Same JSON round-trip. B2CEditOtapPermissionReq and B2CEditOtapPermissionReqDto must keep
 * matching JSON field names.
 */
fun B2CEditOtapPermissionReq.toDto(): B2CEditOtapPermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<B2CEditOtapPermissionReqDto>(json)
}

/**
 * Same JSON round-trip. GetSharePermissionReq and GetSharePermissionReqDto must keep matching JSON
 * field names.
 */
fun GetSharePermissionReq.toDto(): GetSharePermissionReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<GetSharePermissionReqDto>(json)
}

/**
 * Same JSON round-trip. ModifyUserConfigReq and ModifyUserConfigReqDto must keep matching JSON
 * field names.
 */
fun ModifyUserConfigReq.toDto(): ModifyUserConfigReqDto {
    val json = JsonUtils.toJson(this)!!
    return DtoMapper.json.decodeFromString<ModifyUserConfigReqDto>(json)
}
