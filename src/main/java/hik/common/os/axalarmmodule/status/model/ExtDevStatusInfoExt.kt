/*
 * Builds a new ExtDevStatusInfo from one ExtDeviceInfo, copying most fields one to one and
 * converting a few on the way. The tamper flag becomes text, and the parent device's fields are
 * flattened into mainDevice fields. Shutter and description items are rebuilt as new objects, and
 * key functions are picked out of the linkage parameters. Lists are copied with toMutableList, so
 * the result's lists are new, though their elements are the device's own objects where not
 * rebuilt.
 */
package hik.common.os.axalarmmodule.status.model

import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction

/**
 * 外设状态扩展方法：无缓存状态时由设备列表中的 ExtDeviceInfo 生成状态页数据
 */
fun ExtDeviceInfo.applyToExtDevStatusInfo(): ExtDevStatusInfo {
    // The receiver gets its own name because inside apply below, this is the new ExtDevStatusInfo,
    // so unqualified names resolve to its fields.
    val device = this
    return ExtDevStatusInfo().apply {
        name = device.name
        serialNumber = device.serialNumber
        model = device.model
        deviceNo = device.deviceNo
        faultNum = device.faultNumber
        version = device.version
        addedStatus = device.addedStatus
        accessType = device.accessType
        // Computed by the isWired extension instead of being copied from a field.
        isWired = device.isWired()
        onlineStatus = device.onlineStatus
        heartbeatStatus = device.heartbeatStatus
        batteryStatus = device.batteryStatus
        batteryValue = device.batteryValue
        batteryOnlineStatus = device.batteryOnlineStatus
        batteryChargeStatus = device.batteryChargeStatus
        chargingVoltage = device.chargingVoltage
        chargingCurrent = device.chargingCurrent
        temperatureValue = device.temperatureValue
        temperatureStatus = device.temperatureStatus
        signalIntensityLevel = device.signalIntensityLevel
        // A null tamper status maps to null, not to normal, so unknown stays apart from intact:
        // true gives abnormal and false gives normal.
        antiDismantle = when (device.tamperStatus) {
            true -> "abnormal"
            false -> "normal"
            null -> null
        }
        deactivationMode = device.deactivationMode
        oneTimeDeactivationMode = device.oneTimeDeactivationMode
        acConnected = device.acConnected
        isViaRepeater = device.isViaRepeater
        repeaterName = device.repeaterName
        openStatus = device.openStatus
        inputVoltage = device.inputVoltage
        busNum = device.busNumber
        channelNumber = device.channelNo
        rs485DIPAddr = device.rs485DIPAddr
        // With no parent, each safe call yields null. The parent's deviceNo is turned into text,
        // so 3 becomes "3".
        mainDeviceName = device.parentDeviceInfo?.name
        mainDeviceNo = device.parentDeviceInfo?.deviceNo?.toString()
        mainDeviceSerial = device.parentDeviceInfo?.serialNumber
        mainDeviceModel = device.parentDeviceInfo?.model
        outputModuleType = device.outputModuleType
        // Several fields are renamed on the way (outputModeWorkMode, loadPower,
        // loadPowerConsumption), so searching for a field must cover both names.
        outputWorkMode = device.outputModeWorkMode
        voltValue = device.voltValue
        currentValue = device.currentValue
        powerLoad = device.loadPower
        energySumVaule = device.loadPowerConsumption
        // Each shutter takes the relayID of the first channel with action up and of the first with
        // action down. A missing channel or a null channelInfo gives null for that relay.
        shutterList = device.shutterList?.map { item ->
            ExtDevStatusInfo.Shutter().also { shutter ->
                shutter.upRelayId = item.channelInfo?.find { it.action == "up" }?.relayID
                shutter.maxTime = item.maxLinkageTime
                shutter.downRelayId = item.channelInfo?.find { it.action == "down" }?.relayID
            }
        }?.toMutableList()
        userIDList = device.userIDList?.toMutableList()
        ledColor = device.ledColor
        deviceDescriptionList = device.deviceDescription?.map { item ->
            ExtDevStatusInfo.DeviceDescription().also {
                it.addedID = item.addedID
                it.addedFunction = item.addedFunction
                it.parentDevID = item.parentDevID
            }
        }?.toMutableList()
        connDevNum = device.connDevNum
        auxPowerSupplyStatus = device.auxPowerSupplyStatus
        outputVoltage = device.outputVoltage
        outputCurrent = device.outputCurrent
        auxOpenStatus = device.auxOpenStatus
        eFuseStatus = device.eFuseStatus
        isolatorStatus = device.isolatorStatus?.toMutableList()
        powerSupply = device.powerSupply12V
        smokeDetectorAlarm = device.smokeDetectorAlarm
        smokeDetectorPowerSupply = device.smokeDetectorPowerSupply
        _24hZoneStatus = device.zoneStatus24h
        // When linkageParamInfo is null, none of these fields is assigned, and each keeps the
        // value ExtDevStatusInfo() starts with.
        device.linkageParamInfo?.let { param ->
            alarmVolume = param.sceneVolume?.alarm ?: param.volume
            alarmDuration = param.alarmDuration
            ledAlarmEnable = param.sceneLEDControl?.alarm
            intercomEnabled = param.intercomEnabled
            buttonSound = param.soundPromptParam?.buttonSound
            backlightEnabled = param.lEDPromptParam?.backlightEnabled
            combKeysList = param.combKeys?.toMutableList()
            voltageOutput = param.voltageOutput
            tamperPortEnabled = param.tamperPortEnabled
            movedAlarmEnabled = param.movedAlarmEnabled
            portCfg = param.portCfg
            // Single keys are found by keyID 1 and 2, while arm and disarm keys are found only by
            // keyID 1. The first match is wrapped with its singleFunction, and no match gives
            // null, so singleKeys with keyIDs 2 then 1 takes firstKeyFun from the second entry.
            firstKeyFun = param.singleKeys?.firstOrNull { it.keyID == 1 }?.let { KeyFunction(it.keyID, it.singleFunction) }
            secKeyFun = param.singleKeys?.firstOrNull { it.keyID == 2 }?.let { KeyFunction(it.keyID, it.singleFunction) }
            armKeyFun = param.armKeys?.firstOrNull { it.keyID == 1 }?.let { KeyFunction(it.keyID, it.singleFunction) }
            disarmKeyFun = param.disarmKeys?.firstOrNull { it.keyID == 1 }?.let { KeyFunction(it.keyID, it.singleFunction) }
        }
    }
}
