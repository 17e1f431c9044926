/*
 * Extension helpers connect platform device data to the alarm module. Two helpers look up a device
 * ID by serial in AlarmStore and pass it to a use case. The others test power state or convert
 * PlatformDeviceInfo into AlarmDeviceInfo. The power checks are defined the same way for both
 * types: they compare energyMode with EnergyMode.lowPower.mode.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase
import hik.common.os.alarm.usecase.interactor.GetPlatformUserInfoUseCase
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.constant.EnergyMode

/**
 * Returns null without invoking the use case when the store has no device for the serial or the
 * device has no base or deviceID. Otherwise it returns whatever invoke(deviceID) gives.
 */
internal fun GetPlatformDeviceInfoUseCase.invokeBySerial(
    deviceSerial: String,
    alarmStore: AlarmStore,
): PlatformDeviceInfo? {
    val deviceID = alarmStore.getDeviceBySerial(deviceSerial)?.base?.deviceID
    return if (deviceID == null) {
        null
    } else {
        invoke(deviceID)
    }
}

internal fun PlatformDeviceInfo.isLowPower(): Boolean {
    return energyMode == EnergyMode.lowPower.mode
}

/**
 * Returns true for online devices and also for offline devices whose energy mode is low power.
 */
internal fun PlatformDeviceInfo.isOnlineOrLowPower(): Boolean {
    return isOnline || isLowPower()
}

internal fun PlatformDeviceInfo.toAlarmDeviceInfo(): AlarmDeviceInfo {
    // Among the constructor arguments, only deviceSerial, isOnline and isShared come from the
    // source. The other positional arguments are fixed literals, and every remaining field is
    // copied one by one in the also block after construction.
    return AlarmDeviceInfo(
        "",
        deviceSerial,
        isOnline,
        false,
        0,
        0,
        isShared,
        false,
    ).also {
        it.name = name
        it.version = version
        it.model = model
        it.canUpdate = canUpdate
        it.supportUpgradePromptRules = supportUpgradePromptRules
        it.canDelete = canDelete
        it.isTenant = isTenant
        it.isHosted = isHosted
        it.isHikConvergence = isHikConvergence
        it.customModel = customModel
        it.supportRemoteLog = supportRemoteLog
        it.supportOnlineUpgrade = supportOnlineUpgrade
        it.supportOfflineOperate = supportOfflineOperate
        it.supportModifyName = supportModifyName
        it.shareType = shareType
        it.supportShare = supportShare
        it.extPermission = extPermission
        it.groupPushStatus = groupPushStatus
        it.alarmDeviceType = alarmDeviceType
        it.energyMode = energyMode
        it.isNotCreateUser = isNotCreateUser
        it.isLowPowerOnline = isLowPowerOnline
        it.supportWifiDeviceAdd = supportWifiDeviceAdd
    }
}

/**
 * Uses the same comparison as PlatformDeviceInfo.isLowPower, so converting a device keeps its
 * low-power result, because energyMode is copied across.
 */
internal fun AlarmDeviceInfo.isLowPower(): Boolean {
    return energyMode == EnergyMode.lowPower.mode
}

internal fun AlarmDeviceInfo.isOnlineOrLowPower(): Boolean {
    return isOnline || isLowPower()
}

/**
 * Resolves the serial through AlarmStore in the same way as the device-info lookup and returns
 * null when no deviceID is found.
 */
internal fun GetPlatformUserInfoUseCase.invokeBySerial(
    deviceSerial: String,
    alarmStore: AlarmStore,
): PlatformUserInfo? {
    val deviceID = alarmStore.getDeviceBySerial(deviceSerial)?.base?.deviceID
    return if (deviceID == null) {
        null
    } else {
        invoke(deviceID)
    }
}
