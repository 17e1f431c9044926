/*
 * Stores an external-device status object under a key built from user id, scoped device id and a
 * fixed suffix: first in the in-memory cache, then as a JSON string in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo

//外设状态信息：写入内存缓存和 MMKV
suspend fun AlarmCacheHelper.saveExtDevStatusInfo(
    deviceId: String,
    alarmUserId: String,
    extDevStatusInfo: ExtDevStatusInfo
) {
    // Any failure is printed and swallowed; if serializing fails, the memory entry is already
    // written while MMKV keeps its old value.
    try {
        val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
        val cacheKey = alarmUserId + scopedDeviceId + "EXTDEV_STATUS_INFO_CACHE"
        extDevStatusInfoCache.put(cacheKey, extDevStatusInfo)
        val extDevStatusInfoStr = mapper.writeValueAsString(extDevStatusInfo)
        MMKVCacheHelper.instance.encode(cacheKey, extDevStatusInfoStr)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
