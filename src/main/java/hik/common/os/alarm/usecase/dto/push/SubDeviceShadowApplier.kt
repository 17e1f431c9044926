package hik.common.os.alarm.usecase.dto.push

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.dto.otap.CardReaderLinkageParams
import hik.common.os.alarm.usecase.dto.otap.CompoundMCLinkageParam
import hik.common.os.alarm.usecase.dto.otap.CurtainLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DTLinkageParam
import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.ElectronicFenceParam
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ExtensionModuleStatus
import hik.common.os.alarm.usecase.dto.otap.GBLinkageParam
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleStatus
import hik.common.os.alarm.usecase.dto.otap.KeypadBasicInfo
import hik.common.os.alarm.usecase.dto.otap.KeypadLinkageParams
import hik.common.os.alarm.usecase.dto.otap.MCLinkageParams
import hik.common.os.alarm.usecase.dto.otap.MCShockLinkageParam
import hik.common.os.alarm.usecase.dto.otap.OutputModuleBasicInfo
import hik.common.os.alarm.usecase.dto.otap.OutputModuleStatus
import hik.common.os.alarm.usecase.dto.otap.OutputModuleTamperInputParam
import hik.common.os.alarm.usecase.dto.otap.PIRCamLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PIRGBDetectionLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PIRLinkageParams
import hik.common.os.alarm.usecase.dto.otap.PanicButtonLinkageParam
import hik.common.os.alarm.usecase.dto.otap.PsuBasicInfo
import hik.common.os.alarm.usecase.dto.otap.PsuStatus
import hik.common.os.alarm.usecase.dto.otap.RelateResourceItem
import hik.common.os.alarm.usecase.dto.otap.RelayBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RemoteBasicInfo
import hik.common.os.alarm.usecase.dto.otap.RemoteLinkageParams
import hik.common.os.alarm.usecase.dto.otap.RepeaterStatus
import hik.common.os.alarm.usecase.dto.otap.ShadowBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ShadowBasicStatus
import hik.common.os.alarm.usecase.dto.otap.SirenBasicInfo
import hik.common.os.alarm.usecase.dto.otap.SirenIntercomParam
import hik.common.os.alarm.usecase.dto.otap.SirenLinkageParams
import hik.common.os.alarm.usecase.dto.otap.SirenStatus
import hik.common.os.alarm.usecase.dto.otap.SmokeDetectionParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterLinkageParam
import hik.common.os.alarm.usecase.dto.otap.TransmitterStatus
import hik.common.os.alarm.usecase.dto.otap.TriTechLinkageParam
import hik.common.os.alarm.usecase.dto.otap.WaterLeakLinkageParam
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfo
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicStatus

// Each OTAP property of a sub-device (basic info, status, linkage parameters), pushed or read from
// its shadow, is applied onto the AlarmSubDevice field of the same name and type (the linkage
// parameters onto its linkageParamInfo); a null value keeps what the sub-device holds. Where the
// DTO and the model name one field differently the pairs are: antiDismantle / tamperStatus,
// faultNum / faultNumber, busNum / busNumber, disableUpdateReason / disableUpdateReasons,
// zoneID / zoneId, sequenceID / sequenceId, aMEnabled / amEnabled, lEDPromptEnabled /
// ledPromptEnabled, ledEnable / ledEnabled, zone24hStatus / zoneStatus24h, power12VSupply /
// powerSupply12V, aCConnectStatus / acConnected. Written from their callers
// (HandleAlarmPushEventUseCaseImpl, applyShadowInfo); the values that have no field of that name
// and type in the model are listed above each function.
// Nested values are converted to the model's nested types field by field (toModel below).

// The fields that every ShadowBasicInfo carries, each taken over where the shadow sends it.
private fun ShadowBasicInfo.applyShadowBasicInfo(subDevice: AlarmSubDevice): AlarmSubDevice {
    return subDevice.copy(
        name = this.name ?: subDevice.name,
        model = this.model ?: subDevice.model,
        serialNumber = this.serialNumber ?: subDevice.serialNumber,
        deviceNo = this.deviceNo ?: subDevice.deviceNo,
        version = this.version ?: subDevice.version,
        accessAttrib = this.accessAttrib ?: subDevice.accessAttrib,
        accessModuleType = this.accessModuleType ?: subDevice.accessModuleType,
        accessModuleVersion = this.accessModuleVersion ?: subDevice.accessModuleVersion,
        signalType = this.signalType ?: subDevice.signalType,
        linkageAllSubSystems = this.linkageAllSubSystems ?: subDevice.linkageAllSubSystems,
        linkageSubSystems = this.linkageSubSystems ?: subDevice.linkageSubSystems,
        deactivationMode = this.deactivationMode ?: subDevice.deactivationMode,
        oneTimeDeactivationMode = this.oneTimeDeactivationMode ?: subDevice.oneTimeDeactivationMode,
        isAssociated = this.isAssociated ?: subDevice.isAssociated,
    )
}

// The fields that every ShadowBasicStatus carries, each taken over where the shadow sends it.
private fun ShadowBasicStatus.applyShadowBasicStatus(subDevice: AlarmSubDevice): AlarmSubDevice {
    return subDevice.copy(
        onlineStatus = this.onlineStatus ?: subDevice.onlineStatus,
        openStatus = this.openStatus ?: subDevice.openStatus,
        heartbeatStatus = this.heartbeatStatus ?: subDevice.heartbeatStatus,
        tamperStatus = this.antiDismantle ?: subDevice.tamperStatus,
        paramStatus = this.paramStatus ?: subDevice.paramStatus,
        powerSupplySource = this.powerSupplySource ?: subDevice.powerSupplySource,
        batteryType = this.batteryType ?: subDevice.batteryType,
        batteryStatus = this.batteryStatus ?: subDevice.batteryStatus,
        batteryChargeStatus = this.batteryChargeStatus ?: subDevice.batteryChargeStatus,
        batteryValue = this.batteryValue ?: subDevice.batteryValue,
        signalIntensityValue = this.signalIntensityValue ?: subDevice.signalIntensityValue,
        signalIntensityLevel = this.signalIntensityLevel ?: subDevice.signalIntensityLevel,
        temperatureValue = this.temperatureValue ?: subDevice.temperatureValue,
        temperatureStatus = this.temperatureStatus ?: subDevice.temperatureStatus,
        faultNumber = this.faultNum ?: subDevice.faultNumber,
        isViaRepeater = this.isViaRepeater ?: subDevice.isViaRepeater,
        busNumber = this.busNum ?: subDevice.busNumber,
        inputVoltage = this.inputVoltage ?: subDevice.inputVoltage,
        repeaterName = this.repeaterName ?: subDevice.repeaterName,
        batteryOnlineStatus = this.batteryOnlineStatus ?: subDevice.batteryOnlineStatus,
        addedStatus = this.addedStatus ?: subDevice.addedStatus,
        needUpdateReason = this.needUpdateReason ?: subDevice.needUpdateReason,
        disableUpdateReasons = this.disableUpdateReason ?: subDevice.disableUpdateReasons,
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
    )
}

// The heartbeat, LED and related-resource fields that most detectors' linkage parameters carry,
// each taken over where the shadow sends it (the related resources already converted to the model).
private fun AlarmSubDevice.LinkageParamInfo.applyDetectorLinkage(
    heartBeatInterval: Int?,
    heartbeatLoss: Int?,
    ledEnabled: Boolean?,
    relatedResourceInfo: List<AlarmSubDevice.RelatedResourceInfoDto>?,
): AlarmSubDevice.LinkageParamInfo {
    return copy(
        heartBeatInterval = heartBeatInterval ?: this.heartBeatInterval,
        heartbeatLoss = heartbeatLoss ?: this.heartbeatLoss,
        ledEnabled = ledEnabled ?: this.ledEnabled,
        relatedResourceInfo = relatedResourceInfo ?: this.relatedResourceInfo,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, childDevID, alwaysActive, timeoutParam, keyParam, delayParam, relatedID, electronicFenceId, relatedChanList.
fun ZoneBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice).copy(
        detectorType = this.detectorType ?: subDevice.detectorType,
        zoneType = this.zoneType ?: subDevice.zoneType,
        is24hClass = this.is24hClass ?: subDevice.is24hClass,
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
        zoneLinkageVideoId = this.zoneLinkageVideoId ?: subDevice.zoneLinkageVideoId,
        paramStatus = this.paramStatus ?: subDevice.paramStatus,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, keypadType, userIDList, isSptAddCard, isSptAddRemote, sirenID, userName.
fun SirenBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice).copy(
        sirenType = this.sirenType ?: subDevice.sirenType,
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
        connectType = this.connectType ?: subDevice.connectType,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, keypadType, userIDList, isSptAddCard, isSptAddRemote, sirenID, userName.
fun KeypadBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice).copy(
        sirenType = this.sirenType ?: subDevice.sirenType,
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
        connectType = this.connectType ?: subDevice.connectType,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, keypadType, userIDList, isSptAddCard, isSptAddRemote, sirenID, userName.
fun RemoteBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice).copy(
        sirenType = this.sirenType ?: subDevice.sirenType,
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
        connectType = this.connectType ?: subDevice.connectType,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, relayID, scenarioType.
fun RelayBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice)
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, portParam.
fun ExtensionModuleBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice).copy(
        rs485DIPAddr = this.rs485DIPAddr ?: subDevice.rs485DIPAddr,
        extensionModuleType = this.extensionModuleType ?: subDevice.extensionModuleType,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, permanentDeactive, temporaryDeactive.
fun PsuBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return applyShadowBasicInfo(subDevice).copy(
        linkageParamInfo = link.copy(
            ledEnabled = this.ledEnabled ?: link.ledEnabled,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, permanentDeactive, temporaryDeactive.
internal fun IsolatorModuleBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice)
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems, shutterInfo.
fun OutputModuleBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return applyShadowBasicInfo(subDevice).copy(
        accessNum = this.accessNum ?: subDevice.accessNum,
        outputModuleType = this.outputModuleType ?: subDevice.outputModuleType,
        linkageParamInfo = link.copy(
            workMode = this.workMode ?: link.workMode,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status, videoChannelID, waterLeakDetector, smokeDetector, temperatureDetector, magnetShockDetector, wiredPircamDetector, chanDetectResult, pircam180Detector, electronicFenceDetector, compositeDetector.
fun ZoneBasicStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        zoneId = this.zoneID?.toString() ?: subDevice.zoneId,
        sequenceId = this.sequenceID ?: subDevice.sequenceId,
        triggerStatus = this.triggerStatus ?: subDevice.triggerStatus,
        faultStatus = this.faultStatus ?: subDevice.faultStatus,
        shieldedStatus = this.shieldedStatus ?: subDevice.shieldedStatus,
        bypassStatus = this.bypassStatus ?: subDevice.bypassStatus,
        armStatus = this.armStatus ?: subDevice.armStatus,
        alarmStatus = this.alarmStatus ?: subDevice.alarmStatus,
        humidityValue = this.humidityValue ?: subDevice.humidityValue,
        healthStatus = this.healthStatus ?: subDevice.healthStatus,
        videoRecheckStatus = this.videoRecheckStatus ?: subDevice.videoRecheckStatus,
        mountingType = this.mountingType ?: subDevice.mountingType,
        magnetOpenStatus = this.magnetOpenStatus ?: subDevice.magnetOpenStatus,
        maskingStatus = this.maskingStatus ?: subDevice.maskingStatus,
        tripleTechnologyPirDetector = this.tripleTechnologyPirDetector?.let { AlarmSubDevice.TripleTechnologyPirDetectorDto(it.pircamConnected) } ?: subDevice.tripleTechnologyPirDetector,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun SirenStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        acConnected = this.acConnected ?: subDevice.acConnected,
        ledColor = this.ledColor ?: subDevice.ledColor,
        ledDisplayType = this.ledDisplayType ?: subDevice.ledDisplayType,
        deviceDescription = this.deviceDescription?.map { it.toModel() } ?: subDevice.deviceDescription,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun RepeaterStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        connDevNum = this.connDevNum ?: subDevice.connDevNum,
        acConnected = this.acConnected ?: subDevice.acConnected,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status, r3NoiseInfo, rXNoiseInfo.
fun ExtensionModuleStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice)
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun PsuStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        acConnected = this.aCConnectStatus ?: subDevice.acConnected,
        auxPowerSupplyStatus = this.auxPowerSupplyStatus ?: subDevice.auxPowerSupplyStatus,
        outputVoltage = this.outputVoltage ?: subDevice.outputVoltage,
        outputCurrent = this.outputCurrent ?: subDevice.outputCurrent,
        auxOpenStatus = this.auxOpenStatus ?: subDevice.auxOpenStatus,
        eFuseStatus = this.eFuseStatus ?: subDevice.eFuseStatus,
        chargingVoltage = this.chargingVoltage ?: subDevice.chargingVoltage,
        chargingCurrent = this.chargingCurrent ?: subDevice.chargingCurrent,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun ElectronicFenceExtensionModuleStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        zoneStatus24h = this.zone24hStatus ?: subDevice.zoneStatus24h,
        acConnected = this.aCConnectStatus ?: subDevice.acConnected,
        powerSupply12V = this.power12VSupply ?: subDevice.powerSupply12V,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun IsolatorModuleStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        isolatorStatus = this.isolatorStatus ?: subDevice.isolatorStatus,
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun OutputModuleStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice).copy(
        voltValue = this.voltValue ?: subDevice.voltValue,
        currentValue = this.currentValue ?: subDevice.currentValue,
        loadPower = this.loadPower ?: subDevice.loadPower,
        loadPowerConsumption = this.loadPowerConsumption ?: subDevice.loadPowerConsumption,
    )
}

fun TransmitterStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return subDevice.copy(
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): tamperInputList.
fun OutputModuleTamperInputParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return subDevice.copy(
    )
}

fun DetectorInputParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            inputList = this.inputList ?: link.inputList,
        ),
    )
}

fun SirenLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            soundPromptEnabled = this.soundPromptEnabled ?: link.soundPromptEnabled,
            volume = this.volume ?: link.volume,
            ledPromptEnabled = this.lEDPromptEnabled ?: link.ledPromptEnabled,
            comfortLEDOpenMode = this.comfortLEDOpenMode ?: link.comfortLEDOpenMode,
            alarmDuration = this.alarmDuration ?: link.alarmDuration,
            heartBeatInterval = this.heartBeatInterval ?: link.heartBeatInterval,
            heartbeatLoss = this.heartbeatLoss ?: link.heartbeatLoss,
            armIndication = this.armIndication ?: link.armIndication,
            deviceColor = this.deviceColor ?: link.deviceColor,
            alarmLinkedEventCfg = this.alarmLinkedEventCfg ?: link.alarmLinkedEventCfg,
            tamperRestoreIndicatorEnabled = this.tamperRestoreIndicatorEnabled ?: link.tamperRestoreIndicatorEnabled,
            buzzerIndicationEnabled = this.buzzerIndicationEnabled ?: link.buzzerIndicationEnabled,
            tamperEnabled = this.tamperEnabled ?: link.tamperEnabled,
            shockDetectionEnabled = this.shockDetectionEnabled ?: link.shockDetectionEnabled,
            moveDetectionEnabled = this.moveDetectionEnabled ?: link.moveDetectionEnabled,
            drillingDetectionEnabled = this.drillingDetectionEnabled ?: link.drillingDetectionEnabled,
            disarmTamperEnabled = this.disarmTamperEnabled ?: link.disarmTamperEnabled,
            sceneVolume = this.sceneVolume?.toModel() ?: link.sceneVolume,
            sceneLEDControl = this.sceneLEDControl?.toModel() ?: link.sceneLEDControl,
            armAndDisarmIndicatorCfg = this.armAndDisarmIndicatorCfg?.toModel() ?: link.armAndDisarmIndicatorCfg,
            relatedResourceInfo = this.relatedResourceInfo?.map { it.toModel() } ?: link.relatedResourceInfo,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID.
fun KeypadLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            ledPromptEnabled = this.ledPromptEnabled ?: link.ledPromptEnabled,
            wakeUpTime = this.wakeUpTime ?: link.wakeUpTime,
            armWithoutCode = this.armWithoutCode ?: link.armWithoutCode,
            buttonEnabled = this.buttonEnabled ?: link.buttonEnabled,
            chimeIndicationEnabled = this.chimeIndicationEnabled ?: link.chimeIndicationEnabled,
            delayZoneIndication = this.delayZoneIndication ?: link.delayZoneIndication,
            heartBeatInterval = this.heartBeatInterval ?: link.heartBeatInterval,
            heartbeatLoss = this.heartbeatLoss ?: link.heartbeatLoss,
            attribute = this.attribute ?: link.attribute,
            company = this.company ?: link.company,
            phoneNum = this.phoneNum ?: link.phoneNum,
            operationMode = this.operationMode ?: link.operationMode,
            activeDelayEnabled = this.activeDelayEnabled ?: link.activeDelayEnabled,
            armAndDisarmAuthority = this.armAndDisarmAuthority ?: link.armAndDisarmAuthority,
            soundPromptParam = this.soundPromptParam?.toModel() ?: link.soundPromptParam,
            lEDPromptParam = this.lEDPromptParam?.toModel() ?: link.lEDPromptParam,
            ledTimeCfgList = this.ledTimeCfgList?.map { it.toModel() } ?: link.ledTimeCfgList,
            singleKeys = this.singleKeys?.map { it.toModel() } ?: link.singleKeys,
            armKeys = this.armKeys?.map { it.toModel() } ?: link.armKeys,
            disarmKeys = this.disarmKeys?.map { it.toModel() } ?: link.disarmKeys,
            lampKeys = this.lampKeys?.map { it.toModel() } ?: link.lampKeys,
        ),
    )
}

fun RemoteLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            singleKeys = this.singleKeys?.map { it.toModel() } ?: link.singleKeys,
            combKeys = this.combKeys?.map { it.toModel() } ?: link.combKeys,
            disarmKeys = this.disarmKeys?.map { it.toModel() } ?: link.disarmKeys,
            armKeys = this.armKeys?.map { it.toModel() } ?: link.armKeys,
        ),
    )
}

fun TransmitterLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            voltageOutput = this.voltageOutput ?: link.voltageOutput,
            tamperPortEnabled = this.tamperPortEnabled ?: link.tamperPortEnabled,
            movedAlarmEnabled = this.movedAlarmEnabled ?: link.movedAlarmEnabled,
            originalStatus = this.originalStatus ?: link.originalStatus,
            portCfg = this.portCfg ?: link.portCfg,
            heartBeatInterval = this.heartBeatInterval ?: link.heartBeatInterval,
            heartbeatLoss = this.heartbeatLoss ?: link.heartbeatLoss,
        ),
    )
}

fun MCLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID, pirSensitivityLevel.
fun PIRLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): aMParam, pirSensitivityLevel.
fun CurtainLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            amEnabled = this.aMEnabled ?: link.amEnabled,
            alwaysActiveEnabled = this.alwaysActiveEnabled ?: link.alwaysActiveEnabled,
            curtainType = this.curtainType ?: link.curtainType,
            directionIdentification = this.directionIdentification ?: link.directionIdentification,
            microwaveSensitivity = this.microwaveSensitivity ?: link.microwaveSensitivity,
            triggerNumLimited = this.triggerNumLimited ?: link.triggerNumLimited,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): pirSensitivityLevel.
fun DTLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            alarmLogic = this.alarmLogic ?: link.alarmLogic,
            microwaveSensitivity = this.microwaveSensitivity ?: link.microwaveSensitivity,
            triggerNumLimited = this.triggerNumLimited ?: link.triggerNumLimited,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): triggerMode.
fun PanicButtonLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            accidentalPressProtection = this.accidentalPressProtection ?: link.accidentalPressProtection,
            alarmMode = this.alarmMode ?: link.alarmMode,
            confirmAlarmInterval = this.confirmAlarmInterval ?: link.confirmAlarmInterval,
            heartBeatInterval = this.heartBeatInterval ?: link.heartBeatInterval,
            heartbeatLoss = this.heartbeatLoss ?: link.heartbeatLoss,
            panicButtonType = this.panicButtonType ?: link.panicButtonType,
            pollingOptionEnabled = this.pollingOptionEnabled ?: link.pollingOptionEnabled,
            workMode = this.workMode ?: link.workMode,
            linkageRelays = this.linkageRelays?.map { AlarmSubDevice.LinkageRelayDto(it.childDevID) } ?: link.linkageRelays,
            supportLinkageRelays = this.supportLinkageRelays?.map { AlarmSubDevice.SupportLinkageRelayDto(it.childDevID) } ?: link.supportLinkageRelays,
            relatedResourceInfo = this.relatedResourceInfo?.map { it.toModel() } ?: link.relatedResourceInfo,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID, pirSensitivityLevel.
fun PIRGBDetectionLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            pirEnabled = this.pirEnabled ?: link.pirEnabled,
            gbEnabled = this.gbEnabled ?: link.gbEnabled,
            gbSensitivityGear = this.gbSensitivityGear ?: link.gbSensitivityGear,
            gbSensitivityLevel = this.gbSensitivityLevel ?: link.gbSensitivityLevel,
            triggerNumLimited = this.triggerNumLimited ?: link.triggerNumLimited,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID.
fun GBLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            alwaysActiveEnabled = this.alwaysActiveEnabled ?: link.alwaysActiveEnabled,
            gbEnabled = this.gbEnabled ?: link.gbEnabled,
            gbSensitivityGear = this.gbSensitivityGear ?: link.gbSensitivityGear,
            gbSensitivityLevel = this.gbSensitivityLevel ?: link.gbSensitivityLevel,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID, antiMaskingEnabled, antiMaskingParam, pirSensitivityLevel, picParam.
fun TriTechLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            buzzerEnabled = this.buzzerEnabled ?: link.buzzerEnabled,
            microwaveSensitivity = this.microwaveSensitivity ?: link.microwaveSensitivity,
            triggerInterval = this.triggerInterval ?: link.triggerInterval,
            triggerNumLimited = this.triggerNumLimited ?: link.triggerNumLimited,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID, antiMaskingEnabled, antiMaskingParam, picParam.
fun PIRCamLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            buzzerEnabled = this.buzzerEnabled ?: link.buzzerEnabled,
            sensitivityLevel = this.sensitivityLevel ?: link.sensitivityLevel,
            triggerInterval = this.triggerInterval ?: link.triggerInterval,
            triggerNumLimited = this.triggerNumLimited ?: link.triggerNumLimited,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): tiltEnabled.
fun MCShockLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            mcEnabled = this.mcEnabled ?: link.mcEnabled,
            shockEnabled = this.shockEnabled ?: link.shockEnabled,
            alwaysActiveEnabled = this.alwaysActiveEnabled ?: link.alwaysActiveEnabled,
            shockSensitivityLevel = this.shockSensitivityLevel ?: link.shockSensitivityLevel,
            shockSensitivityGear = this.shockSensitivityGear ?: link.shockSensitivityGear,
            tiltAngle = this.tiltAngle ?: link.tiltAngle,
            alarmLogic = this.alarmLogic ?: link.alarmLogic,
            sameTriggeredTimeInterval = this.sameTriggeredTimeInterval ?: link.sameTriggeredTimeInterval,
        ),
    )
}

fun CompoundMCLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnabled, this.relatedResourceInfo?.map { it.toModel() }).copy(
            mcEnabled = this.mcEnabled ?: link.mcEnabled,
            alwaysActiveEnabled = this.alwaysActiveEnabled ?: link.alwaysActiveEnabled,
            checkEnabled = this.checkEnabled ?: link.checkEnabled,
            compoundMCType = this.compoundMCType ?: link.compoundMCType,
        ),
    )
}

fun WaterLeakLinkageParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.applyDetectorLinkage(this.heartBeatInterval, this.heartbeatLoss, this.ledEnable, this.relatedResourceInfo?.map { it.toModel() }).copy(
            alwaysActiveEnabled = this.alwaysActiveEnabled ?: link.alwaysActiveEnabled,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): childDevID.
fun CardReaderLinkageParams.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            soundPromptEnabled = this.soundPromptEnabled ?: link.soundPromptEnabled,
            heartBeatInterval = this.heartBeatInterval ?: link.heartBeatInterval,
            heartbeatLoss = this.heartbeatLoss ?: link.heartbeatLoss,
            sceneVolume = this.sceneVolume?.let { AlarmSubDevice.SceneVolumeInfo(alarm = it.alarm, armingAndDisarming = it.armingAndDisarming) } ?: link.sceneVolume,
        ),
    )
}

fun SmokeDetectionParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            faultBuzzerEnabled = this.faultBuzzerEnabled ?: link.faultBuzzerEnabled,
            smokeSensitivityLevel = this.smokeSensitivityLevel ?: link.smokeSensitivityLevel,
            highTempEnabled = this.highTempEnabled ?: link.highTempEnabled,
            raiseTempEnabled = this.raiseTempEnabled ?: link.raiseTempEnabled,
            ledEnabled = this.ledEnable ?: link.ledEnabled,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): intercomDuration.
fun SirenIntercomParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            intercomEnabled = this.intercomEnabled ?: link.intercomEnabled,
            intercomMode = this.intercomMode ?: link.intercomMode,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): sensitivityLevel.
fun ElectronicFenceParam.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    val link = subDevice.linkageParamInfo ?: AlarmSubDevice.LinkageParamInfo()
    return subDevice.copy(
        linkageParamInfo = link.copy(
            highVoltage = this.highVoltage ?: link.highVoltage,
            lowVoltage = this.lowVoltage ?: link.lowVoltage,
            highVoltageStartTime = this.highVoltageStartTime ?: link.highVoltageStartTime,
            highVoltageStopTime = this.highVoltageStopTime ?: link.highVoltageStopTime,
        ),
    )
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): supportLinkageSubSystems.
fun ShadowBasicInfo.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicInfo(subDevice)
}

// Not applied (no field of that name and type in AlarmSubDevice or its linkageParamInfo): addedFailedReason, backlightStatus, class24Status.
fun ShadowBasicStatus.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return applyShadowBasicStatus(subDevice)
}

// The model's nested types hold the same fields under the same names (ArmAndDisarmIndicatorCfg's
// LED flag is spelled lEDEnabled in the DTO); a field the model has no place for is dropped.

private fun SirenLinkageParams.SceneVolumeBean.toModel() = AlarmSubDevice.SceneVolumeInfo(
    alarm = alarm,
    armedAndDisarmed = armedAndDisarmed,
    armingAndDisarming = armingAndDisarming,
    tamperWhenDisarmed = tamperWhenDisarmed,
    intercom = intercom,
    chime = chime,
    voicePrompt = voicePrompt,
)

private fun SirenLinkageParams.SceneLEDControlBean.toModel() = AlarmSubDevice.SceneLedControlDto(
    alarm = alarm,
    armedAndDisarmed = armedAndDisarmed,
    armingAndDisarming = armingAndDisarming,
    tamperWhenDisarmed = tamperWhenDisarmed,
)

private fun SirenLinkageParams.ArmAndDisarmIndicatorCfgBean.toModel() =
    AlarmSubDevice.ArmAndDisarmIndicatorCfgDto(ledEnabled = lEDEnabled, buzzerEnabled = buzzerEnabled)

private fun SirenLinkageParams.RelateResourceItem.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun RelateResourceItem.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun CompoundMCLinkageParam.RelateResourceItem.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun CurtainLinkageParam.RelatedResourceInfo.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun DTLinkageParam.RelatedResourceInfo.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun PanicButtonLinkageParam.RelatedResourceInfo.toModel() = AlarmSubDevice.RelatedResourceInfoDto(rc = rc, index = index)

private fun KeypadLinkageParams.SoundPromptParamBean.toModel() = AlarmSubDevice.SoundPromptParamDto(
    functionSound = functionSound,
    functionButtonItem = functionButtonItem?.let {
        AlarmSubDevice.FunctionButtonItemDto(mutePanicAlarm = it.mutePanicAlarm, muteMedicalAlarm = it.muteMedicalAlarm)
    },
    buttonSound = buttonSound,
    alarmSound = alarmSound,
    remoteArmAndDisarm = remoteArmAndDisarm,
    armingAndDisarming = armingAndDisarming,
)

private fun KeypadLinkageParams.LEDPromptParamBean.toModel() = AlarmSubDevice.LedPromptParamDto(
    backlightEnabled = backlightEnabled,
    backlightBrightness = backlightBrightness,
    faultIndicatorEnabled = faultIndicatorEnabled,
    armIndicationEnabled = armIndicationEnabled,
)

private fun KeypadLinkageParams.LEDTimeCfgListBean.toModel() = AlarmSubDevice.LedTimeCfgDto(
    timeSegment = timeSegment?.let {
        AlarmSubDevice.TimeSegmentDto(id = it.id, enabled = it.enabled, beginTime = it.beginTime, endTime = it.endTime)
    },
)

private fun KeypadLinkageParams.SingleKeysBean.toModel() = AlarmSubDevice.SingleKeyDto(
    keyID = keyID,
    singleFunction = singleFunction,
    nightModeID = nightModeID,
    groupID = groupID,
)

private fun RemoteLinkageParams.SingleKeysBean.toModel() = AlarmSubDevice.SingleKeyDto(keyID = keyID, singleFunction = singleFunction)

private fun RemoteLinkageParams.DisarmKeysBean.toModel() = AlarmSubDevice.SingleKeyDto(keyID = keyID, singleFunction = singleFunction)

private fun RemoteLinkageParams.ArmKeysBean.toModel() = AlarmSubDevice.SingleKeyDto(keyID = keyID, singleFunction = singleFunction)

private fun RemoteLinkageParams.CombKeysBean.toModel() = AlarmSubDevice.CombKeyDto(combKey = combKey, combFunction = combFunction)

private fun SirenStatus.DeviceDescription.toModel() = AlarmSubDevice.DeviceDescriptionDto(
    parentDevID = parentDevID,
    addedID = addedID,
    addedFunction = addedFunction,
)

// The param-status push (HandleAlarmPushEventUseCaseImpl.updateParamStatus) carries one value for
// every listed sub-device: it goes onto AlarmSubDevice.paramStatus, null keeps the model's value.
fun PutParamStatusPushDto.applyToSubDevice(subDevice: AlarmSubDevice): AlarmSubDevice {
    return subDevice.copy(
        paramStatus = this.paramStatus ?: subDevice.paramStatus,
    )
}
