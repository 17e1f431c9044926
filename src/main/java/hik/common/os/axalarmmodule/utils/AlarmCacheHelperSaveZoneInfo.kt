/*
 * Saves one zone's info under a key built from the alarm user ID, the scoped device ID and a fixed
 * suffix, keeping the object in memory and its JSON in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import ezpm.strings.StringUtils
import hik.common.os.axalarmmodule.cache.memory.ZoneInfo
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper

/**
 * 保存防区信息
 */
internal suspend fun AlarmCacheHelper.saveZoneInfo(
    deviceId: String,
    alarmUserId: String,
    zoneInfo: ZoneInfo,
) {
    val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)

    val key = StringUtils.concatThreeStrings(alarmUserId, scopedHostCacheDeviceId, "ZONE_INFO_CACHE")
    zoneInfoCache.put(key, zoneInfo)
    MMKVCacheHelper.instance.encode(key, mapper.writeValueAsString(zoneInfo)!!)
}
