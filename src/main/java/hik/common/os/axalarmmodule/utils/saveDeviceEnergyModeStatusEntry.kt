/*
 * Caches a device's energy-mode status in memory and as JSON in MMKV under the raw device-id key,
 * which removeAllCacheEntries does not clear.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.deviceEnergyModeStatusCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.mapper

import java.util.ArrayList

suspend fun saveDeviceEnergyModeStatusEntry(
    alarmUserId: String,
    deviceId: String,
    deviceEnergyModeStatusResp: DeviceEnergyModeStatusResp
) {
    // The raw deviceId is used without scoping, for example "u1d9DEVICE_ENERGY_MODE_STATUS_CACHE".
    val cacheKey = alarmUserId + deviceId + "DEVICE_ENERGY_MODE_STATUS_CACHE"
    deviceEnergyModeStatusCache[cacheKey] = deviceEnergyModeStatusResp

    val cachedValue = ArrayList<DeviceEnergyModeStatusResp>()
    // The response is serialized as a single object, matching DeviceEnergyModeStatusTypeRef for
    // reading it back.
    val energyModeStatusJson = mapper.writeValueAsString(deviceEnergyModeStatusResp)

    MMKVCacheHelper.instance.encode(cacheKey, energyModeStatusJson)
}
