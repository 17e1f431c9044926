/*
 * Saves one flag under user id plus scoped device id plus a fixed suffix, in memory and in MMKV,
 * where the Boolean is stored directly with no JSON step.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper

//是否支持 relay：写入内存缓存和 MMKV
suspend fun AlarmCacheHelper.saveIsSptRelay(
    deviceId: String,
    alarmUserId: String,
    isSptRelay: Boolean
) {
    val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
    val cacheKey = alarmUserId + scopedDeviceId + "IS_SPT_RELAY_CACHE"
    isSptRelayCache.put(cacheKey, isSptRelay)
    MMKVCacheHelper.instance.encode(cacheKey, isSptRelay)
}
