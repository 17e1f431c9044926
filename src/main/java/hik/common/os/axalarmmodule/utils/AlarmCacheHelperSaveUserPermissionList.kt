/*
 * Saves a user permission list as JSON under a key built from the alarm user ID, the scoped device
 * ID and a fixed suffix, in memory and in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import ezpm.strings.StringUtils
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO

/**
 * 保存用户权限列表
 */
internal suspend fun AlarmCacheHelper.saveUserPermissionList(
    deviceId: String,
    alarmUserId: String,
    userPermissionList: List<UserPermissionDTO>,
) {
    val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)

    val key = StringUtils.concatThreeStrings(alarmUserId, scopedHostCacheDeviceId, "USER_PERMISSION_CACHE")
    val copiedList = ArrayList<UserPermissionDTO>().apply { addAll(userPermissionList) }
    val json = JsonUtils.toJson(copiedList)
    // The memory cache holds the JSON string, not the list, which matches what
    // saveUserPermissionListJson writes under the same key.
    userPermissionCache.put(key, json)
    MMKVCacheHelper.instance.encode(key, json!!)
}
