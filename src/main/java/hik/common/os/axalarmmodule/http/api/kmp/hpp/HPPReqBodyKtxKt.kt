/*
 * Converts HPP response objects for zones, external devices, keypad and siren linkage, module
 * locks and automation scenes into the use-case DTOs of the otap package. Each mapper is an
 * extension function that copies fields into a DTO constructor. Nested response types are handled
 * by further toDto or to...Dto overloads, so a scene item is built by walking
 * ScheduleSceneParamResp down through its trigger condition and execution result branches.
 * Nullable nested objects and lists go through ?.let or ?.map, so a missing branch stays null
 * instead of becoming an empty DTO. The module lock mapper works differently: it serializes to
 * JSON and decodes into the target type. No state is shared, and the functions can be called in
 * any order.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamItemDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.ZoneLinkageParamDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp.ExecutionResultDTO
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp.TriggerConditionDTO
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import kotlinx.serialization.serializer

// Maps HPP response objects for sirens, keypads, zones and schedules into their DTOs.
private fun SirenLinkageParamsResp.SceneVolumeBean.toSceneVolumeDto(): LinkageParamDto.SceneVolumeDto =
    LinkageParamDto.SceneVolumeDto(
        this.alarm,
        this.armedAndDisarmed, this.armingAndDisarming,
        this.tamperWhenDisarmed, this.intercom,
        this.chime, this.voicePrompt
    )

/**
 * Builds no items itself: toSceneParamDto receives toSceneParamItemDto as the per-element
 * converter and decides how the converted items are assembled into the single SceneParamDto.
 */
public fun List<ScheduleSceneParamResp>.toScheduleSceneDto(): SceneParamDto {
    return toSceneParamDto { it.toSceneParamItemDto() }
}

/**
 * Copies keyID and singleFunction by position. The DisarmKeysBean and ArmKeysBean overloads below
 * have the same two-field shape, so the keypad mapper can call toLinkageSingleKeyDto on each key
 * list and get SingleKeyDto elements whatever the bean type.
 */
internal fun RemoteLinkageParamsResp.SingleKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

/**
 * sceneID, enabled and name are copied unchanged. The trigger condition and execution result are
 * converted only when present, so a scene without an executionResult yields a null executionResult
 * rather than an empty ExecutionResultDto.
 */
internal fun ScheduleSceneParamResp.toSceneParamItemDto(): SceneParamItemDto {
    return SceneParamItemDto(
        sceneID = sceneID,
        enabled = enabled,
        name = name,
        triggerCondition = triggerCondition?.toDto(),
        executionResult = executionResult?.toDto()
    )
}

internal fun RemoteLinkageParamsResp.DisarmKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

// Converts by a JSON round trip through the shared serializer.
public fun ModuleLockParamDTO.toDto(): ModuleLockParamDto {
    // Serializes this object with JsonUtils and decodes the text with DtoMapper's Json instance,
    // so fields carry over by JSON key name rather than by property. A key present on both sides
    // is copied. Whether a key that exists only in the source is tolerated depends on how
    // DtoMapper.json is configured.
    val mapper = DtoMapper
    val s = JsonUtils.toJson(this)
    val json = mapper.json
    // The serializer is looked up through the Json instance's serializersModule, so contextual
    // registrations in that module apply. The !! turns a null result from toJson into a
    // NullPointerException, and text that does not fit ModuleLockParamDto makes decodeFromString
    // throw. Neither exception is caught here.
    return json.decodeFromString(json.serializersModule.serializer<ModuleLockParamDto>(), s!!)
}

internal fun RemoteLinkageParamsResp.ArmKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

/**
 * Scalar fields are copied by name. The timeout, key and delay parameter objects are rebuilt one
 * level deep inside ?.let, so a null timeoutParam, keyParam or delayParam stays null.
 * relatedChanList is converted element by element through toRelatedChanListDto, keeping its order.
 */
public fun ZoneBasicInfoResp.toDto(): ZoneBasicInfoDto =
    ZoneBasicInfoDto(
        childDevID = childDevID,
        zoneName = zoneName,
        model = model,
        serialNumber = serialNumber,
        deviceNo = deviceNo,
        version = version,
        detectorType = detectorType,
        zoneType = zoneType,
        alwaysActive = alwaysActive,
        is24hClass = is24hClass,
        timeoutParam = timeoutParam?.let { ZoneBasicInfoDto.TimeoutParamDto(it.timeoutType) },
        keyParam = keyParam?.let { ZoneBasicInfoDto.KeyParamDto(it.newKeyZoneTriggerType, it.zoneStatusCfg) },
        delayParam = delayParam?.let {
            // DelayParamDto is built by position in the order entryDelay, exitDelay,
            // finalDoorExitEnabled, timeRestartEnabled. If that constructor's parameter order
            // changes, same-typed values such as the two delays or the two flags would be swapped
            // without any compile error.
            ZoneBasicInfoDto.DelayParamDto(it.entryDelay, it.exitDelay, it.finalDoorExitEnabled, it.timeRestartEnabled)
        },
        accessAttrib = accessAttrib,
        signalType = signalType,
        linkageAllSubSystems = linkageAllSubSystems,
        linkageSubSystems = linkageSubSystems,
        supportLinkageSubSystems = supportLinkageSubSystems,
        rs485DIPAddr = rs485DIPAddr,
        deactivationMode = deactivationMode,
        oneTimeDeactivationMode = oneTimeDeactivationMode,
        accessModuleType = accessModuleType,
        accessModuleVersion = accessModuleVersion,
        zoneLinkageVideoID = zoneLinkageVideoID,
        relatedID = relatedID,
        electronicFenceId = electronicFenceId,
        relatedChanList = relatedChanList?.map { it.toRelatedChanListDto() },
        paramStatus = paramStatus,
        isAssociated = isAssociated
    )

/**
 * Flat copy by name with no nested objects. sirenDelayTime and doubleKnockTime pass through
 * unchanged, with no unit conversion or range check.
 */
public fun ZoneLinkageParamsResp.toDto(): ZoneLinkageParamDto =
    ZoneLinkageParamDto(
        stayAwayEnabled = stayAwayEnabled,
        armNoBypassEnabled = armNoBypassEnabled,
        silentEnabled = silentEnabled,
        chimeZoneEnabled = chimeZoneEnabled,
        chimeWarningType = chimeWarningType,
        linkageSirenEnabled = linkageSirenEnabled,
        sirenDelayTime = sirenDelayTime,
        doubleKnockEnabled = doubleKnockEnabled,
        doubleKnockTime = doubleKnockTime
    )

/**
 * keypadType and sirenType are both copied as they arrive, without choosing between them, and no
 * nested object needs conversion. Every value reaches ExtDeviceBasicInfoDto under the same name it
 * has in the response.
 */
public fun BaseExtDevBasicResp.toDto(): ExtDeviceBasicInfoDto =
    ExtDeviceBasicInfoDto(
        name = name,
        model = model,
        serialNumber = serialNumber,
        deviceNo = deviceNo,
        version = version,
        keypadType = keypadType,
        sirenType = sirenType,
        linkageAllSubSystems = linkageAllSubSystems,
        linkageSubSystems = linkageSubSystems,
        supportLinkageSubSystems = supportLinkageSubSystems,
        rs485DIPAddr = rs485DIPAddr,
        userIDList = userIDList,
        deactivationMode = deactivationMode,
        oneTimeDeactivationMode = oneTimeDeactivationMode,
        accessAttrib = accessAttrib,
        accessModuleType = accessModuleType,
        accessModuleVersion = accessModuleVersion,
        connectType = connectType,
        signalType = signalType,
        isSptAddCard = isSptAddCard,
        isSptAddRemote = isSptAddRemote,
        sirenID = sirenID,
        userName = userName,
        isAssociated = isAssociated
    )

/**
 * Sound prompt, LED prompt and LED time settings go through their own converters only when
 * present. The four key lists are mapped element by element through the toLinkageSingleKeyDto
 * overload that matches each element type; a null list stays null and an empty list stays empty.
 * Siren-only parameters are not passed, so LinkageParamDto's declared defaults fill them.
 */
public fun KeypadLinkageParamsResp.toDto(): LinkageParamDto =
    LinkageParamDto(
        childDevID = childDevID,
        soundPromptParam = soundPromptParam?.toLinkageSoundPromptParamDto(),
        ledPromptEnabled = ledPromptEnabled,
        lEDPromptParam = lEDPromptParam?.toLedPromptParamDto(),
        ledTimeCfgList = ledTimeCfgList?.map { it.toLedTimeCfgDto() },
        wakeUpTime = wakeUpTime,
        armWithoutCode = armWithoutCode,
        buttonEnabled = buttonEnabled,
        chimeIndicationEnabled = chimeIndicationEnabled,
        delayZoneIndication = delayZoneIndication,
        heartBeatInterval = heartBeatInterval,
        heartbeatLoss = heartbeatLoss,
        attribute = attribute,
        company = company,
        phoneNum = phoneNum,
        operationMode = operationMode,
        activeDelayEnabled = activeDelayEnabled,
        armAndDisarmAuthority = armAndDisarmAuthority,
        singleKeys = singleKeys?.map { it.toLinkageSingleKeyDto() },
        armKeys = armKeys?.map { it.toLinkageSingleKeyDto() },
        disarmKeys = disarmKeys?.map { it.toLinkageSingleKeyDto() },
        lampKeys = lampKeys?.map { it.toLinkageSingleKeyDto() }
    )

/**
 * Fills the siren side of the shared LinkageParamDto. The response's lEDPromptEnabled lands in
 * ledPromptEnabled, the same target the keypad mapper fills. Keypad-only parameters, such as the
 * key lists, are not passed and take LinkageParamDto's declared defaults.
 */
public fun SirenLinkageParamsResp.toDto(): LinkageParamDto =
    LinkageParamDto(
        soundPromptEnabled = soundPromptEnabled,
        sceneVolume = sceneVolume?.toSceneVolumeDto(),
        volume = volume,
        ledPromptEnabled = lEDPromptEnabled,
        sceneLEDControl = sceneLEDControl?.toSceneLedControlDto(),
        comfortLEDOpenMode = comfortLEDOpenMode,
        alarmDuration = alarmDuration,
        armIndication = armIndication,
        deviceColor = deviceColor,
        alarmLinkedEventCfg = alarmLinkedEventCfg,
        armAndDisarmIndicatorCfg = armAndDisarmIndicatorCfg?.toArmAndDisarmIndicatorCfgDto(),
        tamperRestoreIndicatorEnabled = tamperRestoreIndicatorEnabled,
        buzzerIndicationEnabled = buzzerIndicationEnabled,
        tamperEnabled = tamperEnabled,
        shockDetectionEnabled = shockDetectionEnabled,
        moveDetectionEnabled = moveDetectionEnabled,
        drillingDetectionEnabled = drillingDetectionEnabled,
        disarmTamperEnabled = disarmTamperEnabled,
        relatedResourceInfo = relatedResourceInfo?.toRelatedResourceInfoDtoList(),
        heartBeatInterval = heartBeatInterval,
        heartbeatLoss = heartbeatLoss
    )

// Converts automation scene trigger conditions and execution results into their DTO forms.
internal fun TriggerConditionDTO.AlarmSourceDTO.toDto(): SceneParamItemDto.TriggerConditionDto.AlarmSourceDto {
    // linkageAlarmHost and its event type are copied unchanged. The child device and channel lists
    // are mapped element by element through the private overloads below, keeping their order, and
    // a null list stays null.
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
    // The property is spelled linkagEventType on both sides and is copied as declared.
    return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChildDevInfoDto(
        childDevID = childDevID,
        linkagEventType = linkagEventType,
    )
}

private fun TriggerConditionDTO.AlarmSourceDTO.LinkageChannelInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChannelInfoDto {
    // Same names on both sides, as in the child device mapper.
    return SceneParamItemDto.TriggerConditionDto.AlarmSourceDto.LinkageChannelInfoDto(
        channelID = channelID,
        linkagEventType = linkagEventType,
    )
}

internal fun TriggerConditionDTO.TriggerOrTempSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.TriggerOrTempSourceDto {
    return SceneParamItemDto.TriggerConditionDto.TriggerOrTempSourceDto(
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

internal fun TriggerConditionDTO.CrossLogicSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto {
    // Each linkage set keeps its setID and zone IDs in response order. timeInterval is copied
    // without any unit conversion.
    return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto(
        linkageSetInfo = linkageSetInfo?.map { it.toDto() },
        timeInterval = timeInterval,
    )
}

private fun TriggerConditionDTO.CrossLogicSourceDTO.LinkageSetInfoDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.LinkageSetInfoDto {
    // setID and zoneIDs keep their response names.
    return SceneParamItemDto.TriggerConditionDto.CrossLogicSourceDto.LinkageSetInfoDto(
        setID = setID,
        zoneIDs = zoneIDs,
    )
}

internal fun TriggerConditionDTO.TimeoutLogicSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.TimeoutLogicSourceDto {
    return SceneParamItemDto.TriggerConditionDto.TimeoutLogicSourceDto(
        zoneIDs = zoneIDs,
        timeInterval = timeInterval,
        eventType = eventType,
    )
}

internal fun TriggerConditionDTO.SwitcherSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.SwitcherSourceDto {
    // zoneIDs, triggerMode and triggerType are copied as they come. No value is checked against a
    // set of allowed modes or types here.
    return SceneParamItemDto.TriggerConditionDto.SwitcherSourceDto(
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        triggerType = triggerType,
    )
}

internal fun TriggerConditionDTO.EnvironmentStatusSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.EnvironmentStatusSourceDto {
    // Temperature and humidity thresholds sit two levels deep: an info object holding a list of
    // value and mode pairs. Each level keeps nulls, so a present tempInfo with a null tempList
    // yields a TempInfoDto whose tempList is null.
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

internal fun TriggerConditionDTO.DetectorStatusChangeSourceDTO.toDto():
    SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto {
    return SceneParamItemDto.TriggerConditionDto.DetectorStatusChangeSourceDto(
        status = status,
        zoneIDs = zoneIDs,
        triggerMode = triggerMode,
        isRelatedAllDetectors = isRelatedAllDetectors,
    )
}

/**
 * The return type is inferred as SceneParamItemDto.ExecutionResultDto. actionTypes is copied as
 * is, and each optional parameter object is converted only when present, through the toDto
 * overload that matches its declared type. The relay, sound, camera and chime parameters reach the
 * private converters below.
 */
internal fun ExecutionResultDTO.toDto() = SceneParamItemDto.ExecutionResultDto(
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
 * isLinkageAllRelays, linkageRelays and linkageAllRelaysInfo are copied independently, so nothing
 * here reconciles a true all-relays flag with a non-empty relay list. The all-relays info is
 * converted by its own overload.
 */
private fun ExecutionResultDTO.RelayParamDTO.toDto() = SceneParamItemDto.ExecutionResultDto.RelayParamDto(
    delayTime = delayTime,
    isLinkageAllRelays = isLinkageAllRelays,
    linkageRelays = linkageRelays?.map { it.toDto() },
    linkageAllRelaysInfo = linkageAllRelaysInfo?.toDto(),
)

/**
 * Relay targets carry childDevID and pulseDuration into LinkageExtDevDto, the same DTO type that
 * the chime mapper fills with childDevID only.
 */
private fun ExecutionResultDTO.RelayParamDTO.LinkageRelaysDTO.toDto(): SceneParamItemDto.LinkageExtDevDto =
    SceneParamItemDto.LinkageExtDevDto(
        childDevID = childDevID,
        pulseDuration = pulseDuration,
    )

/**
 * Same shape as the relay mapper: an all-sound flag, a per-device list and an all-devices info
 * object, each copied independently, with null lists and objects kept as null.
 */
private fun ExecutionResultDTO.AlertWithSoundParamDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.AlertWithSoundParamDto(
        isLinkageAllSound = isLinkageAllSound,
        linkageSound = linkageSound?.map { it.toDto() },
        linkageAllSoundInfo = linkageAllSoundInfo?.toDto(),
    )

/**
 * The LED fields arrive as LEDPromptEnabled and LEDAlarmDuration and go to the Dto's
 * lEDPromptEnabled and lEDAlarmDuration; the other fields keep their names.
 */
private fun ExecutionResultDTO.AlertWithSoundParamDTO.LinkageSoundDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.AlertWithSoundParamDto.LinkageSoundDto(
        childDevID = childDevID,
        soundVolume = soundVolume,
        soundAlarmDuration = soundAlarmDuration,
        lEDPromptEnabled = LEDPromptEnabled,
        lEDAlarmDuration = LEDAlarmDuration,
        sounderDelayTime = sounderDelayTime,
    )

/**
 * A null linkageCamera list stays null. Each camera entry keeps videoID, childDevID, relator and
 * cameraSeq unchanged, and list order is preserved.
 */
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

/**
 * linkageOnboardChime and chimeWarningType are copied as they are. External chimes are built
 * inline rather than through a named converter.
 */
private fun ExecutionResultDTO.ChimeParamDTO.toDto() =
    SceneParamItemDto.ExecutionResultDto.ChimeParamDto(
        linkageOnboardChime = linkageOnboardChime,
        chimeWarningType = chimeWarningType,
        linkageChime = linkageChime?.map {
            // Only childDevID is set, so pulseDuration and any other LinkageExtDevDto parameter
            // take their declared defaults. A chime entry therefore carries no pulse duration from
            // the response, unlike a relay entry.
            SceneParamItemDto.LinkageExtDevDto(
                childDevID = it.childDevID,
            )
        },
    )
