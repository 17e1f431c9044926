package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp.ExecutionResultDTO
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp.TriggerConditionDTO

// Converts automation scene trigger conditions and execution results into their DTO forms.
private fun TriggerConditionDTO.AlarmSourceDTO.toDto(): SceneParamItemDto.TriggerConditionDto.AlarmSourceDto {
    return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto(
        linkageAlarmHost = linkageAlarmHost,
        linkageAlarmHostEventType = linkageAlarmHostEventType,
        linkageChildDevInfo = linkageChildDevInfo?.map { it.toDto() },
        linkageChannelInfo = linkageChannelInfo?.map { it.toDto() },
        triggerMode = triggerMode,
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

private fun TriggerConditionDTO.AlarmSourceDTO.LinkageChildDevInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChildDevInfoDto {
    // The response property is spelled linkagEventType and is read as declared, then written to
    // linkageEventType; childDevID becomes childDevId.
    return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChildDevInfoDto(
        childDevId = childDevID,
        linkageEventType = linkagEventType,
    )
}

private fun TriggerConditionDTO.AlarmSourceDTO.LinkageChannelInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChannelInfoDto {
    // Same renaming as the child device mapper: channelID becomes channelId and linkagEventType
    // becomes linkageEventType.
    return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChannelInfoDto(
        channelId = channelID,
        linkageEventType = linkagEventType,
    )
}

private fun TriggerConditionDTO.TriggerOrTempSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.TriggerOrTempSourceDto {
    return SceneParamItemDto.TriggerConditionDto.TriggerOrTempSourceDto(
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

private fun TriggerConditionDTO.CrossLogicSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto {
    return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto(
        linkageSetInfo = linkageSetInfo?.map { it.toDto() },
        timeInterval = timeInterval,
    )
}

private fun TriggerConditionDTO.CrossLogicSourceDTO.LinkageSetInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.LinkageSetInfoDto {
    // setID is renamed to setId, while zoneIDs keeps its response name.
    return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.LinkageSetInfoDto(
        setId = setID,
        zoneIDs = zoneIDs,
    )
}

private fun TriggerConditionDTO.TimeoutLogicSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.TimeoutLogicSourceDto {
    return SceneParamItemDto.TriggerConditionDto.TimeoutLogicSourceDto(
        zoneIDs = zoneIDs,
        timeInterval = timeInterval,
        eventType = eventType,
    )
}

private fun TriggerConditionDTO.SwitcherSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.SwitcherSourceDto {
    return SceneParamItemDto.TriggerConditionDto.SwitcherSourceDto(
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        triggerType = triggerType,
    )
}

private fun TriggerConditionDTO.EnvironmentStatusSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto {
    return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto(
        zoneIDs = zoneIDs,
        environmentTypes = environmentTypes,
        tempInfo = tempInfo?.toDto(),
        humidityInfo = humidityInfo?.toDto(),
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

private fun TriggerConditionDTO.EnvironmentStatusSourceDTO.TempInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.TempInfoDto {
    // A present tempInfo always yields a TempInfoDto, even when its tempList is null.
    return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.TempInfoDto(
        tempList = tempList?.map { it.toDto() },
    )
}

private fun TriggerConditionDTO.EnvironmentStatusSourceDTO.TempInfoDTO.TempListDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.TempInfoDto.TempListDto {
    return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.TempInfoDto.TempListDto(
        tempValue = tempValue,
        mode = mode,
    )
}

private fun TriggerConditionDTO.EnvironmentStatusSourceDTO.HumidityInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.HumidityInfoDto {
    // A present humidityInfo always yields a HumidityInfoDto, even when its humidityList is null.
    return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.HumidityInfoDto(
        humidityList = humidityList?.map { it.toDto() },
    )
}

private fun TriggerConditionDTO.EnvironmentStatusSourceDTO.HumidityInfoDTO.HumidityListDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.HumidityInfoDto.HumidityListDto {
    return SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto.HumidityInfoDto.HumidityListDto(
        humidityValue = humidityValue,
        mode = mode,
    )
}

private fun TriggerConditionDTO.DetectorStatusChangeSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto {
    return SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto(
        status = status,
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

/**
 * Each action parameter is optional and mapped on its own; a parameter missing from the response
 * stays null instead of becoming an empty object, and actionTypes passes through unchanged.
 */
private fun ExecutionResultDTO.toDto() = SceneParamItemDto.ExecutionResultDto(
    actionTypes = actionTypes,
    relayOnParam = relayOnParam?.toDto(),
    relayOffParam = relayOffParam?.toDto(),
    relayReverseParam = relayReverseParam?.toDto(),
    relaypulseParam = relaypulseParam?.toDto(),
    alertWithSoundParam = alertWithSoundParam?.toDto(),
    linkCameraParam = linkCameraParam?.toDto(),
    chimeParam = chimeParam?.toDto(),
    armOrDisarmModeParam = armOrDisarmModeParam?.toDto(),
    intercomParam = intercomParam?.toDto(),
    byCondRelayOnParam = byCondRelayOnParam?.toDto(),
    byCondRelayOffParam = byCondRelayOffParam?.toDto(),
    armOrDisarmModeListParam = armOrDisarmModeListParam?.toDto(),
)

/**
 * Both linkageRelays and linkageAllRelaysInfo are copied whenever present, whatever
 * isLinkageAllRelays holds; this mapper never drops either one based on the flag.
 */
private fun ExecutionResultDTO.RelayParamDTO.toDto() = SceneParamItemDto.ExecutionResultDto.RelayParamDto(
    delayTime = delayTime,
    isLinkageAllRelays = isLinkageAllRelays,
    linkageRelays = linkageRelays?.map { it.toDto() },
    linkageAllRelaysInfo = linkageAllRelaysInfo?.toDto(),
)

/**
 * Relay linkage entries map to the same LinkageExtDevDto type used for chimes, and keep childDevID
 * and pulseDuration under their response names rather than the Id spelling the trigger mappers
 * use.
 */
private fun ExecutionResultDTO.RelayParamDTO.LinkageRelaysDTO.toDto(): SceneParamItemDto.LinkageExtDevDto =
    SceneParamItemDto.LinkageExtDevDto(
        childDevID = childDevID,
        pulseDuration = pulseDuration,
    )

private fun ExecutionResultDTO.AlertWithSoundParamDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.AlertWithSoundParamDto(
        isLinkageAllSound = isLinkageAllSound,
        linkageSound = linkageSound?.map { it.toDto() },
        linkageAllSoundInfo = linkageAllSoundInfo?.toDto(),
    )

/**
 * The LED fields arrive as LEDPromptEnabled and LEDAlarmDuration and are renamed to
 * ledPromptEnabled and ledAlarmDuration; the other fields keep their names.
 */
private fun ExecutionResultDTO.AlertWithSoundParamDTO.LinkageSoundDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.AlertWithSoundParamDto.LinkageSoundDto(
        childDevID = childDevID,
        soundVolume = soundVolume,
        soundAlarmDuration = soundAlarmDuration,
        ledPromptEnabled = LEDPromptEnabled,
        ledAlarmDuration = LEDAlarmDuration,
        sounderDelayTime = sounderDelayTime,
    )

private fun ExecutionResultDTO.LinkCameraParamDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto(
        linkageCamera = linkageCamera?.map { it.toDto() }
    )

private fun ExecutionResultDTO.LinkCameraParamDTO.LinkageCameraDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.LinkCameraParamDto.LinkageCameraDto(
        videoID = videoID,
        childDevID = childDevID,
        relator = relator,
        cameraSeq = cameraSeq,
    )

private fun ExecutionResultDTO.ChimeParamDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.ChimeParamDto(
        linkageOnboardChime = linkageOnboardChime,
        chimeWarningType = chimeWarningType,
        linkageChime = linkageChime?.map {
            // Chime linkage entries become the shared LinkageExtDevDto carrying only childDevID;
            // pulseDuration is not passed, so it takes whatever default LinkageExtDevDto declares.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        },
    )
