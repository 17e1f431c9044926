/*
 * Stores settings already in JSON form with no serializing step; it shares saveUserConfigList's
 * key, so whichever call runs last wins.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper

//用户设置（已序列化的 JSON）
suspend fun AlarmCacheHelper.saveUserConfigListJson(
    deviceId: String,
    alarmUserId: String,
    dataJson: String
) {
    val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
    val cacheKey = alarmUserId + scopedDeviceId + "USER_CONFIG_CACHE"
    userConfigCache.put(cacheKey, dataJson)
    MMKVCacheHelper.instance.encode(cacheKey, dataJson)
}
