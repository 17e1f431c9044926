/*
 * Writes an already serialized permission JSON string under the same key as
 * saveUserPermissionList, so either call replaces what the other stored, in memory and in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import ezpm.strings.StringUtils
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper

internal suspend fun AlarmCacheHelper.saveUserPermissionListJson(
    deviceId: String,
    alarmUserId: String,
    dataJson: String,
) {
    val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)

    val key = StringUtils.concatThreeStrings(alarmUserId, scopedHostCacheDeviceId, "USER_PERMISSION_CACHE")
    userPermissionCache.put(key, dataJson)
    MMKVCacheHelper.instance.encode(key, dataJson)
}
