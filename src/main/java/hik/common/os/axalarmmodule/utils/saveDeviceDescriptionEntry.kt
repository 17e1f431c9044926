/*
 * Caches a device description in memory and as JSON in MMKV. The key uses the scoped host device
 * id, matching the key that removeAllCacheEntries later clears.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.deviceDescriptionCache
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.getScopedHostCacheDeviceId
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper.mapper

suspend fun saveDeviceDescriptionEntry(
    deviceId: String,
    alarmUserId: String,
    deviceDescriptionResp: DeviceDescriptionResp
) {
    // Scoping has to match getScopedHostCacheDeviceId in removeAllCacheEntries, or this entry
    // would not be cleared there.
    val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
    val deviceDescriptionCacheKey = alarmUserId + scopedDeviceId + "ALL_ALARM_DEVICE_DESCRIPTION_CACHE"
    deviceDescriptionCache[deviceDescriptionCacheKey] = deviceDescriptionResp
    // This device's description is persisted under this key
    val deviceDescriptionResJson = mapper.writeValueAsString(deviceDescriptionResp)
    MMKVCacheHelper.instance
        .encode(deviceDescriptionCacheKey, deviceDescriptionResJson)
}
