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
 * Each ScheduleSceneParamResp is converted by toSceneParamItemDto, and toSceneParamDto builds the
 * resulting SceneParamDto.
 */
public fun List<ScheduleSceneParamResp>.toScheduleSceneDto(): SceneParamDto {
    return toSceneParamDto { it.toSceneParamItemDto() }
}

/**
 * The three bean types build the same SingleKeyDto. The receiver type picks the overload, so
 * singleKeys, armKeys and disarmKeys each use the matching one.
 */
private fun RemoteLinkageParamsResp.SingleKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

/**
 * A null trigger condition or execution result stays null instead of being replaced by an empty
 * object.
 */
private fun ScheduleSceneParamResp.toSceneParamItemDto(): SceneParamItemDto {
    return SceneParamItemDto(
        sceneID = sceneID,
        enabled = enabled,
        name = name,
        triggerCondition = triggerCondition?.toDto(),
        executionResult = executionResult?.toDto()
    )
}

private fun RemoteLinkageParamsResp.DisarmKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

// Converts by a JSON round trip through the shared serializer.
public fun ModuleLockParamDTO.toDto(): ModuleLockParamDto {
    // The conversion serializes the DTO to JSON and decodes it as ModuleLockParamDto, so fields
    // carry over only where both classes use the same JSON key.
    val mapper = DtoMapper
    val s = JsonUtils.toJson(this)
    val json = mapper.json
    // If JsonUtils.toJson returns null, the !! throws NullPointerException. decodeFromString
    // throws if the JSON does not fit ModuleLockParamDto under DtoMapper's Json settings.
    return json.decodeFromString(json.serializersModule.serializer<ModuleLockParamDto>(), s!!)
}

private fun RemoteLinkageParamsResp.ArmKeysBean.toLinkageSingleKeyDto(): LinkageParamDto.SingleKeyDto =
    LinkageParamDto.SingleKeyDto(this.keyID, this.singleFunction)

/**
 * Most names carry over, with some renames: linkageAllSubSystems becomes linkedAllSubsystems,
 * rs485DIPAddr becomes rs485DIPaddr and zoneLinkageVideoID becomes linkedVideo. A null nested
 * parameter object stays null.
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
            // The arguments are positional, so their order must match the DelayParamDto
            // constructor: entry delay, exit delay, final-door exit, time restart.
            ZoneBasicInfoDto.DelayParamDto(it.entryDelay, it.exitDelay, it.finalDoorExitEnabled, it.timeRestartEnabled)
        },
        accessAttrib = accessAttrib,
        signalType = signalType,
        linkedAllSubsystems = linkageAllSubSystems,
        linkedSubsystems = linkageSubSystems,
        supportLinkedSubsystems = supportLinkageSubSystems,
        rs485DIPaddr = rs485DIPAddr,
        deactivationMode = deactivationMode,
        oneTimeDeactivationMode = oneTimeDeactivationMode,
        accessModuleType = accessModuleType,
        accessModuleVersion = accessModuleVersion,
        linkedVideo = zoneLinkageVideoID,
        relatedID = relatedID,
        electronicFenceId = electronicFenceId,
        relatedChanList = relatedChanList?.map { it.toRelatedChanListDto() },
        paramStatus = paramStatus,
        isAssociated = isAssociated
    )

/**
 * This is a one-to-one copy, and every parameter keeps its response name.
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
 * The parameters keep their response names, so a field rename on either side must be matched here.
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
 * Keypad and siren responses both map to LinkageParamDto but fill different parameters. Any
 * parameter left out here takes its constructor default, so a keypad DTO carries no siren fields.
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
 * The response's lEDPromptEnabled goes into ledPromptEnabled, the same DTO parameter the keypad
 * mapping fills.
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
