package hik.common.os.alarm.viewmodel.subdeviceupgrade

import hik.common.os.alarm.entiies.model.AlarmSubDevice

/**
 * Remote controls and portable panic buttons count as single-upgrade-only. Both spellings of the
 * type value are accepted, case is ignored, and a null panicButtonType never matches.
 */
val SubDeviceUpgradeInfo.isSingleUpgradeOnlyDevice: Boolean
    get() = moduleType == SubDeviceModuleType.RemoteCtrl ||
        panicButtonType.equals("portable", ignoreCase = true) ||
        panicButtonType.equals("poratble", ignoreCase = true)

/**
 * Missing values get defaults. latestVersion falls back to the current version, so no newer
 * version shows. deviceNo becomes 0, status "online", not via a repeater, empty accessAttrib and
 * tip level code 0.
 */
fun AlarmSubDevice.toViewState(): SubDeviceUpgradeInfo =
    SubDeviceUpgradeInfo(
        subDeviceId = subDeviceId,
        combinedSerial = combinedSerial,
        version = version,
        latestVersion = lastestVersion ?: version,
        color = color,
        // A present 180° PIR camera detector takes precedence over the triple technology detector
        pircamConnected = (if (pircam180Detector != null) {
            pircam180Detector?.pircamConnected
        } else {
            // With neither detector present this yields null, so pircamConnected is false.
            tripleTechnologyPirDetector?.pircamConnected
        }).equals("connected", ignoreCase = true),
        tripleTechnologyPirDetector = tripleTechnologyPirDetector,
        pircam180Detector = pircam180Detector,
        name = name,
        deviceNo = deviceNo ?: 0,
        model = model,
        detectorType = detectorType,
        panicButtonType = linkageParamInfo?.panicButtonType,
        networkStatus = onlineStatus ?: "online",
        signalType = SubDeviceSignalType.fromValue(signalType),
        signalIntensityValue = signalIntensityValue,
        signalIntensityLevel = signalIntensityLevel,
        batteryValue = batteryValue,
        batteryStatus = batteryStatus,
        batteryOnlineStatus = batteryOnlineStatus,
        batteryChargeStatus = batteryChargeStatus,
        upgradeAvailable = upgradeAvailable,
        upgradePromptLevel = SubDeviceUpgradeTipLevel.fromCode(upgradePromptLevel ?: 0),
        disableUpdateReasons = disableUpdateReasons,
        viaRepeater = isViaRepeater ?: false,
        repeaterName = repeaterName,
        accessAttrib = accessAttrib ?: "",
        powerSupplySource = powerSupplySource,
        moduleType = SubDeviceModuleType.fromValue(subModuleType),
        subModuleType = subModuleType,
        upgradeStatus = SubDeviceUpgradeStatus.fromCode(upgradeStatus),
        upgradeProgress = upgradeProgress,
        upgradeFailReason = upgradeFailReason,
    )

/**
 * Keeps the order and size of the input list.
 */
fun List<AlarmSubDevice>.toViewStateList(): List<SubDeviceUpgradeInfo> =
    map(AlarmSubDevice::toViewState)
