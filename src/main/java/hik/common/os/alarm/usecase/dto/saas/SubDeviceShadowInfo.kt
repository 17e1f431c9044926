/*
 * Overlays a sub-device's property shadows onto its model, one shadow item at a time. The public
 * function and its receiver form share one path: a fold over the list sends each item's value to a
 * private type dispatcher, which calls the matching applyToSubDevice extension from the push
 * package. Each applier's returned sub-device becomes the input to the next item, so the result
 * builds up across the list. The functions keep no state of their own, so the input list and the
 * sub-device are the only data they touch.
 */
package hik.common.os.alarm.usecase.dto.saas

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
import hik.common.os.alarm.usecase.dto.push.applyToSubDevice

/**
 * Applies a sub-device's property shadows to it: each item's parsed value (parsed here when the
 * list was not parsed yet) goes through the applier of its type, in list order, as a pushed value
 * of that type does (HandleAlarmPushEventUseCaseImpl); a value of no sub-device type is skipped.
 * Written from its callers (SubDeviceMapper, GetAlarmSubDevicesUseCaseImpl,
 * GetExtDeviceStatusUseCaseImpl, GetDetectorStatusUseCaseImpl).
 */
fun applyShadowInfo(subDevice: AlarmSubDevice, shadowInfo: List<PropShadowItem>?): AlarmSubDevice {
    // A null or empty list returns the very instance passed in, and no item is parsed. Callers
    // that compare by identity can therefore tell that nothing was applied.
    if (shadowInfo.isNullOrEmpty()) return subDevice
    // An item's stored data is used when present; parseData runs only when data is null. The fold
    // feeds each applier's output into the next, so later items win on any field that two shadows
    // both set. For example, [ZoneBasicInfo z, ZoneBasicStatus s] gives
    // s.applyToSubDevice(z.applyToSubDevice(subDevice)). A value that is null or matches none of
    // the listed types leaves the running sub-device as it is. When a value is an instance of more
    // than one listed type, only the first matching branch runs.
    return shadowInfo.fold(subDevice) { current, item -> applyShadowValue(current, item.data ?: item.parseData()) }
}

/** The receiver form of [applyShadowInfo]. */
@JvmName("applyShadowInfoToSubDevice")
fun AlarmSubDevice.applyShadowInfo(shadowInfo: List<PropShadowItem>?): AlarmSubDevice =
    applyShadowInfo(this, shadowInfo)

// The same types, in the same order, as HandleAlarmPushEventUseCaseImpl dispatches a pushed value.
private fun applyShadowValue(subDevice: AlarmSubDevice, value: Any?): AlarmSubDevice = when (value) {
    is ZoneBasicInfo -> value.applyToSubDevice(subDevice)
    is SirenBasicInfo -> value.applyToSubDevice(subDevice)
    is KeypadBasicInfo -> value.applyToSubDevice(subDevice)
    is RemoteBasicInfo -> value.applyToSubDevice(subDevice)
    is RelayBasicInfo -> value.applyToSubDevice(subDevice)
    is ExtensionModuleBasicInfo -> value.applyToSubDevice(subDevice)
    is PsuBasicInfo -> value.applyToSubDevice(subDevice)
    is IsolatorModuleBasicInfo -> value.applyToSubDevice(subDevice)
    is OutputModuleBasicInfo -> value.applyToSubDevice(subDevice)
    is ZoneBasicStatus -> value.applyToSubDevice(subDevice)
    is SirenStatus -> value.applyToSubDevice(subDevice)
    is RepeaterStatus -> value.applyToSubDevice(subDevice)
    is ExtensionModuleStatus -> value.applyToSubDevice(subDevice)
    is PsuStatus -> value.applyToSubDevice(subDevice)
    is ElectronicFenceExtensionModuleStatus -> value.applyToSubDevice(subDevice)
    is IsolatorModuleStatus -> value.applyToSubDevice(subDevice)
    is OutputModuleStatus -> value.applyToSubDevice(subDevice)
    is OutputModuleTamperInputParam -> value.applyToSubDevice(subDevice)
    is TransmitterStatus -> value.applyToSubDevice(subDevice)
    is ShadowBasicInfo -> value.applyToSubDevice(subDevice)
    is ShadowBasicStatus -> value.applyToSubDevice(subDevice)
    is DetectorInputParam -> value.applyToSubDevice(subDevice)
    is SirenLinkageParams -> value.applyToSubDevice(subDevice)
    is KeypadLinkageParams -> value.applyToSubDevice(subDevice)
    is RemoteLinkageParams -> value.applyToSubDevice(subDevice)
    is TransmitterLinkageParam -> value.applyToSubDevice(subDevice)
    is MCLinkageParams -> value.applyToSubDevice(subDevice)
    is PIRLinkageParams -> value.applyToSubDevice(subDevice)
    is CurtainLinkageParam -> value.applyToSubDevice(subDevice)
    is DTLinkageParam -> value.applyToSubDevice(subDevice)
    is PanicButtonLinkageParam -> value.applyToSubDevice(subDevice)
    is PIRGBDetectionLinkageParam -> value.applyToSubDevice(subDevice)
    is GBLinkageParam -> value.applyToSubDevice(subDevice)
    is TriTechLinkageParam -> value.applyToSubDevice(subDevice)
    is PIRCamLinkageParam -> value.applyToSubDevice(subDevice)
    is MCShockLinkageParam -> value.applyToSubDevice(subDevice)
    is CompoundMCLinkageParam -> value.applyToSubDevice(subDevice)
    is WaterLeakLinkageParam -> value.applyToSubDevice(subDevice)
    is CardReaderLinkageParams -> value.applyToSubDevice(subDevice)
    is SmokeDetectionParam -> value.applyToSubDevice(subDevice)
    is SirenIntercomParam -> value.applyToSubDevice(subDevice)
    is ElectronicFenceParam -> value.applyToSubDevice(subDevice)
    else -> subDevice
}
