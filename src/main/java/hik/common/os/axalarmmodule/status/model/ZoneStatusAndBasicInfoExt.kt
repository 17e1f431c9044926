/*
 * Builds a new ZoneStatusAndBasicInfo from an ExtDeviceInfo by copying fields across, renaming
 * several of them along the way. Two nullable booleans, alarm and tamper, become status strings.
 * Other values are pulled from nested linkage, detector and parent-device objects. Each nested
 * lookup uses a safe call, so a missing sub-object gives null instead of throwing.
 */
package hik.common.os.axalarmmodule.status.model

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * 防区状态和基础信息扩展方法模型
 */
fun ExtDeviceInfo.applyToZoneStatusAndBasicInfo(): ZoneStatusAndBasicInfo {
    // Inside apply, bare names refer to the new object, so the extension receiver has to be
    // reached through the labeled this; without the label each line would assign a property to
    // itself.
    return ZoneStatusAndBasicInfo().apply {
        onlineStatus = this@applyToZoneStatusAndBasicInfo.onlineStatus
        heartbeatStatus = this@applyToZoneStatusAndBasicInfo.heartbeatStatus
        // The when covers true, false and null, so it is exhaustive over Boolean? and needs no
        // else; an unknown alarm state stays null rather than being shown as "normal".
        alarmStatus = when (this@applyToZoneStatusAndBasicInfo.alarmStatus) {
            true -> "alarm"
            false -> "normal"
            null -> null
        }
        batteryStatus = this@applyToZoneStatusAndBasicInfo.batteryStatus
        batteryValue = this@applyToZoneStatusAndBasicInfo.batteryValue
        batteryType = this@applyToZoneStatusAndBasicInfo.batteryType
        powerSupplySource = this@applyToZoneStatusAndBasicInfo.powerSupplySource
        signalIntensityValue = this@applyToZoneStatusAndBasicInfo.signalIntensityValue
        signalIntensityLevel = this@applyToZoneStatusAndBasicInfo.signalIntensityLevel
        temperatureValue = this@applyToZoneStatusAndBasicInfo.temperatureValue
        temperatureStatus = this@applyToZoneStatusAndBasicInfo.temperatureStatus
        triggerStatus = this@applyToZoneStatusAndBasicInfo.triggerStatus
        deactivationMode = this@applyToZoneStatusAndBasicInfo.deactivationMode
        zoneName = this@applyToZoneStatusAndBasicInfo.name
        serialNumber = this@applyToZoneStatusAndBasicInfo.serialNumber
        // Only the detector type's value is stored; a null detectorType gives null.
        detectorType = this@applyToZoneStatusAndBasicInfo.detectorType?.value
        alwaysActive = this@applyToZoneStatusAndBasicInfo.linkageParamInfo?.alwaysActiveEnabled
        // find takes the first input whose id is 1; a missing list or no matching entry leaves the
        // flag null.
        firstExternalContactEnable =
            this@applyToZoneStatusAndBasicInfo.linkageParamInfo?.inputList?.find { it.id == 1 }?.enabled
        // Same lookup for the input whose id is 2.
        secExternalContactEnable =
            this@applyToZoneStatusAndBasicInfo.linkageParamInfo?.inputList?.find { it.id == 2 }?.enabled
        deviceNo = this@applyToZoneStatusAndBasicInfo.deviceNo
        version = this@applyToZoneStatusAndBasicInfo.version
        magnetOpenStatus = this@applyToZoneStatusAndBasicInfo.magnetOpenStatus
        faultNum = this@applyToZoneStatusAndBasicInfo.faultNumber
        zoneType = this@applyToZoneStatusAndBasicInfo.zoneType
        enterDelay = this@applyToZoneStatusAndBasicInfo.enterDelayTime
        exitDelay = this@applyToZoneStatusAndBasicInfo.exitDelayTime
        viaRepeater = this@applyToZoneStatusAndBasicInfo.isViaRepeater
        repeaterName = this@applyToZoneStatusAndBasicInfo.repeaterName
        maskingStatus = this@applyToZoneStatusAndBasicInfo.maskingStatus
        mountingType = this@applyToZoneStatusAndBasicInfo.mountingType
        accessAttrib = this@applyToZoneStatusAndBasicInfo.accessAttrib
        videoRecheckStatus = this@applyToZoneStatusAndBasicInfo.videoRecheckStatus
        // The triple-technology detector's flag wins; the 180 detector is used only when that
        // result is null, either because the object is missing or because its flag is null.
        pircamConnected = this@applyToZoneStatusAndBasicInfo.tripleTechnologyPirDetector?.pircamConnected
            ?: this@applyToZoneStatusAndBasicInfo.pircam180Detector?.pircamConnected
        mainDeviceName = this@applyToZoneStatusAndBasicInfo.parentDeviceInfo?.name
        // The parent device number is turned into a String; with no parent, this stays null.
        mainDeviceNo = this@applyToZoneStatusAndBasicInfo.parentDeviceInfo?.deviceNo?.toString()
        mainDeviceSerial = this@applyToZoneStatusAndBasicInfo.parentDeviceInfo?.serialNumber
        mainDeviceModel = this@applyToZoneStatusAndBasicInfo.parentDeviceInfo?.model
        oneTimeDeactivationMode = this@applyToZoneStatusAndBasicInfo.oneTimeDeactivationMode
        rs485DIPAddr = this@applyToZoneStatusAndBasicInfo.rs485DIPAddr
        is24hClass = this@applyToZoneStatusAndBasicInfo.is24hClass
        channelNumber = this@applyToZoneStatusAndBasicInfo.channelNo
        model = this@applyToZoneStatusAndBasicInfo.model
        busNum = this@applyToZoneStatusAndBasicInfo.busNumber
        inputVoltage = this@applyToZoneStatusAndBasicInfo.inputVoltage
        paramStatus = this@applyToZoneStatusAndBasicInfo.paramStatus
        addedStatus = this@applyToZoneStatusAndBasicInfo.addedStatus
        // A tamper status of true is reported as "abnormal" antiDismantle, false as "normal", and
        // null stays null.
        antiDismantle = when (this@applyToZoneStatusAndBasicInfo.tamperStatus) {
            true -> "abnormal"
            false -> "normal"
            null -> null
        }
    }
}
