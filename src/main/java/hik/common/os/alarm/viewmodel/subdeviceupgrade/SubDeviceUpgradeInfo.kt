/*
 * Holds one sub-device's upgrade state as a single immutable value: identifiers, current and
 * target versions, signal and battery readings, repeater routing, whether an upgrade is offered
 * and the reasons it is disabled, and its status, progress and failure reason. Because all
 * properties are val, changes are made by copying with new values.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional and fills
 * missing keys with its default. For example, an empty object decodes to an online R3 Detector
 * with Pending status and progress 0.
 */
@Serializable
data class SubDeviceUpgradeInfo(
    val subDeviceId: String = "",
    val deviceSerial: String? = null,
    val childDevId: String? = null,
    val currentVersion: String = "",
    val targetVersion: String = "",
    val deviceType: String = "",
    val color: String? = null,
    val cameraConnected: Boolean = false,
    val tripleTechnologyPirDetector: AlarmSubDevice.TripleTechnologyPirDetectorDto? = null,
    val pircam180Detector: AlarmSubDevice.Pircam180DetectorDto? = null,
    val name: String = "",
    val deviceNo: Int = 0,
    val model: String = "",
    val detectorType: String? = null,
    val onlineStatus: String = "online",
    val signalType: SubDeviceSignalType = SubDeviceSignalType.R3,
    val signalValue: Int? = null,
    val signalIntensityLevel: Int? = null,
    val batteryValue: Int? = null,
    val batteryStatus: String? = null,
    val batteryOnlineStatus: String? = null,
    val batteryChargeStatus: String? = null,
    val upgradeAvailable: Boolean = false,
    val tipType: SubDeviceUpgradeTipLevel = SubDeviceUpgradeTipLevel.None,
    val disableReasons: List<String> = emptyList(),
    val isViaRepeater: Boolean = false,
    val repeaterName: String? = null,
    val accessAttrib: String = "",
    val powerSupplySource: String? = null,
    val panicButtonType: String? = null,
    val moduleType: SubDeviceModuleType = SubDeviceModuleType.Detector,
    val rawModuleType: String? = null,
    val upgradeStatus: SubDeviceUpgradeStatus = SubDeviceUpgradeStatus.Pending,
    val progress: Int = 0,
    val upgradeFailReason: String? = null,
)
