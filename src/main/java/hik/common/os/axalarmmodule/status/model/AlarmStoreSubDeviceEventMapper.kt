/*
 * Builds a RefreshExtDevConfigInfo refresh event from an ExtDeviceInfo. Status readings such as
 * temperature, power and noise are copied from the device itself, while settings are read from its
 * linkageParamInfo. Every linkageParamInfo read uses a safe call, so when linkageParamInfo is null
 * those fields stay null instead of throwing. Source lists are copied into new mutable lists, and
 * the event is always marked as coming from a push.
 */
package hik.common.os.axalarmmodule.status.model

import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction

fun ExtDeviceInfo.toAlarmStoreRefreshEvent(): RefreshExtDevConfigInfo {
    return RefreshExtDevConfigInfo().also { event ->
        event.extDeviceInfo = this
        event.sensitivityLevel = linkageParamInfo?.sensitivityLevel
        event.shockSensitivityLevel = linkageParamInfo?.shockSensitivityLevel
        // Prefers the scene alarm volume and falls back to the plain volume when the scene volume
        // or its alarm entry is null. For example, a null sceneVolume.alarm with a volume of 5
        // gives 5.
        event.alarmvolumn = linkageParamInfo?.sceneVolume?.alarm ?: linkageParamInfo?.volume
        event.alarmDuration = linkageParamInfo?.alarmDuration
        event.ledAlarmEnable = linkageParamInfo?.sceneLEDControl?.alarm
        // toMutableList builds a new list, so changing the event's list later does not change the
        // device's list.
        event.userIDList = userIDList?.toMutableList()
        // Only the first single key with keyID 1 is used, and any later duplicates are ignored.
        // The result is null when the list is null or has no such key.
        event.firstKeyFunction = linkageParamInfo?.singleKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.secKeyFunction = linkageParamInfo?.singleKeys?.firstOrNull { it.keyID == 2 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        // The disarm and arm keys each look up keyID 1 in their own lists and are wrapped the same
        // way as the single keys.
        event.disarmKeyFunction = linkageParamInfo?.disarmKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.armKeyFunction = linkageParamInfo?.armKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.temperatureValue = temperatureValue
        event.temperatureStatus = temperatureStatus
        event.healthStatus = healthStatus
        event.ledEnabled = linkageParamInfo?.ledEnabled
        event.amEnabled = linkageParamInfo?.amEnabled
        event.sensitivityGear = linkageParamInfo?.gbSensitivityGear
        event.mcEnabled = linkageParamInfo?.mcEnabled
        event.shockEnabled = linkageParamInfo?.shockEnabled
        event.tiltEnabled = linkageParamInfo?.tiltEnabled?.toBoolean()
        // External contacts are matched by input id 1 and 2. Either flag is null when no input has
        // that id.
        event.firstExternalContactEnable = linkageParamInfo?.inputList?.firstOrNull { it.id == 1 }?.enabled
        event.secExternalContactEnable = linkageParamInfo?.inputList?.firstOrNull { it.id == 2 }?.enabled
        event.waterDetectedAlarm = waterDetectedAlarm
        // humidityValue is converted to Double, and a null value stays null.
        event.humidityValue = humidityValue?.toDouble()
        event._24hZoneStatus = zoneStatus24h
        event.repeaterName = repeaterName
        event.workMode = linkageParamInfo?.workMode
        event.alarmMode = linkageParamInfo?.alarmMode
        event.accidentalPressProtection = linkageParamInfo?.accidentalPressProtection
        event.heartbeatStatus = this.heartbeatStatus
        event.combKeysList = linkageParamInfo?.combKeys?.toMutableList()
        event.busNum = this.busNumber
        event.inputVoltage = this.inputVoltage
        event.tamperPortEnabled = linkageParamInfo?.tamperPortEnabled
        event.movedAlarmEnabled = linkageParamInfo?.movedAlarmEnabled
        event.portCfg = linkageParamInfo?.portCfg
        event.voltageOutput = linkageParamInfo?.voltageOutput
        event.powerLoad = this.loadPower
        event.energySumVaule = this.loadPowerConsumption
        event.connDevNum = this.connDevNum
        event.smokeDetectorPowerSupply = this.smokeDetectorPowerSupply
        event.powerSupply = this.powerSupply12V
        event.acConnected = this.acConnected
        event.isolatorStatus = this.isolatorStatus?.toMutableList()
        event.smokeDetectorAlarm = this.smokeDetectorAlarm
        event.auxPowerSupplyStatus = this.auxPowerSupplyStatus
        // Output voltage and current are converted to Float. The charging values below are passed
        // through unchanged.
        event.outputVoltage = this.outputVoltage?.toFloat()
        event.outputCurrent = this.outputCurrent?.toFloat()
        event.chargingVoltage = this.chargingVoltage
        event.chargingCurrent = this.chargingCurrent
        event.auxOpenStatus = this.auxOpenStatus
        event.eFuseStatus = this.eFuseStatus
        event.r3AverageNoise = this.r3Noise
        event.r3AllowedNoise = this.r3AllowedNoise
        event.rxAverageNoise = this.rxNoise
        event.rxAllowedNoise = this.rxAllowedNoise
        // acConnected is written to both acConnected and aCConnectStatus.
        event.aCConnectStatus = this.acConnected
        event.fromPush = true
        event.tamperInputList = this.tamperInputList?.toMutableList()
    }
}
