/*
 * Holds the upgrade page's screen state and turns AlarmSubDevice records into SubDeviceUpgradeInfo
 * rows for it. toViewStateList maps each record through toViewState, which fills absent values
 * with defaults and decodes raw codes into enums. isSingleUpgradeOnlyDevice then classifies a row
 * by its module type and panic button type.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import ezpm.interaction.ViewState
import hik.common.os.alarm.entiies.model.AlarmSubDevice

data class SubDeviceUpgradeViewState(
    val isLoading: Boolean = false,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,
    val isUpgradeStateReady: Boolean = false,
    val deviceName: String = "",
    val subDevices: List<SubDeviceUpgradeInfo> = emptyList(),
    val errorMessage: String? = null,
    val supportBatchUpgradeForSubDevice: Boolean = false,
    val secondWakeupNoticeDeviceId: String? = null
) : ViewState

/**
 * True for remote controls and for panic buttons whose type matches "portable" or "poratble",
 * ignoring case; a null panicButtonType matches neither.
 */
fun SubDeviceUpgradeInfo.isSingleUpgradeOnlyDevice(): Boolean =
    moduleType == SubDeviceModuleType.RemoteCtrl ||
    panicButtonType.equals("portable", ignoreCase = true) ||
    panicButtonType.equals("poratble", ignoreCase = true)

/**
 * A null lastestVersion reuses the current version, so version 1.0 with no lastestVersion gives
 * targetVersion 1.0. A missing deviceNo becomes 0, the online status "online", the repeater flag
 * false and the access attribute empty. A null prompt level decodes to None, and an unknown status
 * code becomes Pending.
 */
fun AlarmSubDevice.toViewState(): SubDeviceUpgradeInfo =
    SubDeviceUpgradeInfo(
        subDeviceId = subDeviceId,
        deviceSerial = combinedSerial,
        currentVersion = version,
        targetVersion = lastestVersion ?: version,
        color = color,
        // A present 180° PIR camera detector takes precedence over the triple technology detector
        cameraConnected = (if (pircam180Detector != null) {
            pircam180Detector?.pircamConnected
        } else {
            // With neither detector present this yields null, so cameraConnected is false.
            tripleTechnologyPirDetector?.pircamConnected
        }).equals("connected", ignoreCase = true),
        tripleTechnologyPirDetector = tripleTechnologyPirDetector,
        pircam180Detector = pircam180Detector,
        name = name,
        deviceNo = deviceNo ?: 0,
        model = model,
        detectorType = detectorType,
        panicButtonType = linkageParamInfo?.panicButtonType,
        onlineStatus = onlineStatus ?: "online",
        signalType = SubDeviceSignalType.fromValue(signalType),
        signalValue = signalIntensityValue,
        signalIntensityLevel = signalIntensityLevel,
        batteryValue = batteryValue,
        batteryStatus = batteryStatus,
        batteryOnlineStatus = batteryOnlineStatus,
        batteryChargeStatus = batteryChargeStatus,
        upgradeAvailable = upgradeAvailable,
        tipType = SubDeviceUpgradeTipLevel.fromCode(upgradePromptLevel ?: 0),
        disableReasons = disableUpdateReasons,
        isViaRepeater = isViaRepeater ?: false,
        repeaterName = repeaterName,
        accessAttrib = accessAttrib ?: "",
        powerSupplySource = powerSupplySource,
        moduleType = SubDeviceModuleType.fromValue(subModuleType),
        rawModuleType = subModuleType,
        upgradeStatus = SubDeviceUpgradeStatus.fromCode(upgradeStatus),
        progress = upgradeProgress,
        upgradeFailReason = upgradeFailReason,
    )

/**
 * Keeps the input order and size, one row per record.
 */
fun List<AlarmSubDevice>.toViewStateList(): List<SubDeviceUpgradeInfo> =
    map(AlarmSubDevice::toViewState)
