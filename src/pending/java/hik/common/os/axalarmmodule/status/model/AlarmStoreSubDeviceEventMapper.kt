package hik.common.os.axalarmmodule.status.model

import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.KeyFunction

/**
 * Every field read through linkageParamInfo stays null when that is null, so a sparse payload
 * yields a sparse event rather than defaults.
 */
fun ExtDeviceInfo.toAlarmStoreRefreshEvent(): RefreshExtDevConfigInfo {
    return RefreshExtDevConfigInfo().also { event ->
        event.extDeviceInfo = this
        event.sensitivity = linkageParamInfo?.sensitivityLevel
        event.shockSensitivity = linkageParamInfo?.shockSensitivityLevel
        // Prefers the alarm scene volume and falls back to the plain volume only when sceneVolume
        // or its alarm value is null.
        event.volume = linkageParamInfo?.sceneVolume?.alarm ?: linkageParamInfo?.volume
        event.alarmDuration = linkageParamInfo?.alarmDuration
        event.isLightCloseLinkage = linkageParamInfo?.sceneLEDControl?.alarm
        // toMutableList gives the event its own list, so later edits to it do not touch
        // userIDList.
        event.setUserIDList(userIDList?.toMutableList())
        // Takes the first key with ID 1; later duplicates are ignored, and no match leaves the
        // slot null.
        event.singleKey1 = linkageParamInfo?.singleKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.singleKey2 = linkageParamInfo?.singleKeys?.firstOrNull { it.keyID == 2 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.disarmKey1 = linkageParamInfo?.disarmKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.armKey1 = linkageParamInfo?.armKeys?.firstOrNull { it.keyID == 1 }?.let {
            KeyFunction(it.keyID, it.singleFunction)
        }
        event.externalTemperature = temperatureValue
        event.externalTemperatureEnable = temperatureStatus
        event.isOnline = healthStatus
        event.ledEnabled = linkageParamInfo?.ledEnabled
        event.batteryStatus = linkageParamInfo?.amEnabled
        event.sensitivityGear = linkageParamInfo?.gbSensitivityGear
        event.externalDeviceAlarm = linkageParamInfo?.mcEnabled
        event.ptzDeviceShakeAlarm = linkageParamInfo?.shockEnabled
        event.ptzDeviceTiltAlarm = linkageParamInfo?.tiltEnabled?.toBoolean()
        // Ports are looked up by ID, not by list position, so order in inputList does not matter.
        event.port1Enabled = linkageParamInfo?.inputList?.firstOrNull { it.id == 1 }?.enabled
        event.port2Enabled = linkageParamInfo?.inputList?.firstOrNull { it.id == 2 }?.enabled
        event.waterDetectedAlarm = waterDetectedAlarm
        // A null humidity stays null; it is never turned into zero.
        event.humidity = humidityValue?.toDouble()
        event.is24HRegionOpen = zoneStatus24h
        event.name = repeaterName
        event.systemWorkMode = linkageParamInfo?.workMode
        event.armAlarmMode = linkageParamInfo?.alarmMode
        event.setKeyPressPrevent(linkageParamInfo?.accidentalPressProtection)
        event.setHeartbeatStatus(this.heartbeatStatus)
        event.setCombinationKeyList(linkageParamInfo?.combKeys?.toMutableList())
        event.setBusNumber(this.busNumber)
        event.setInputVoltage(this.inputVoltage)
        event.setTamperEnable(linkageParamInfo?.tamperPortEnabled)
        event.setMovedAlarmEnable(linkageParamInfo?.movedAlarmEnabled)
        event.setPortCfg(linkageParamInfo?.portCfg)
        event.setVoltageOutput(linkageParamInfo?.voltageOutput)
        event.setLoadPower(this.loadPower)
        event.setLoadPowerConsumption(this.loadPowerConsumption)
        event.setConnDevNum(this.connDevNum)
        event.setSmokeDetectorPowerSupply(this.smokeDetectorPowerSupply)
        event.setOutlet12V(this.powerSupply12V)
        event.setAcConnected(this.acConnected)
        event.setIsolatorStatusList(this.isolatorStatus?.toMutableList())
        event.setSmokeAlarm(this.smokeDetectorAlarm)
        event.setPowerSupplyStatus(this.auxPowerSupplyStatus)
        event.setOutputVoltage(this.outputVoltage?.toFloat())
        event.setOutputCurrent(this.outputCurrent?.toFloat())
        event.setBatteryVoltage(this.chargingVoltage)
        event.setChargingCurrent(this.chargingCurrent)
        event.setOpenedStatus(this.auxOpenStatus)
        event.setVoltageStatus(this.eFuseStatus)
        event.setR3Noise(this.r3Noise)
        event.setR3AllowableNoise(this.r3AllowedNoise)
        event.setRxNoise(this.rxNoise)
        event.setRxAllowableNoise(this.rxAllowedNoise)
        event.setConnectStatus(this.acConnected)
        // This mapper always marks the event as coming from a push.
        event.setFromPush(true)
        event.setTamperInputList(this.tamperInputList?.toMutableList())
    }
}
