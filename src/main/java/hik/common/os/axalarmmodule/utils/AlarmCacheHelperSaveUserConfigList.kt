/*
 * Turns the user settings into JSON once and stores that same string in memory and MMKV, under the
 * key saveUserConfigListJson also writes.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO

//用户设置
suspend fun AlarmCacheHelper.saveUserConfigList(
    deviceId: String,
    alarmUserId: String,
    userConfigList: List<UserConfigDTO?>
) {
    val scopedDeviceId = getScopedHostCacheDeviceId(deviceId)
    val cacheKey = alarmUserId + scopedDeviceId + "USER_CONFIG_CACHE"
    val list: MutableList<UserConfigDTO?> = ArrayList<UserConfigDTO?>()
    list.addAll(userConfigList)
    val jsonString = JsonUtils.toJson(list)
    // The memory cache holds JSON text rather than objects, so any reader has to parse it back.
    userConfigCache.put(cacheKey, jsonString)
    MMKVCacheHelper.instance.encode(cacheKey, jsonString!!)
}
