/*
 * Saves a user list under a key built from the alarm user ID, the scoped device ID and a fixed
 * suffix, in memory and as JSON in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import ezpm.strings.StringUtils
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * 保存用户列表
 */
internal suspend fun AlarmCacheHelper.saveUserList(
    deviceId: String,
    alarmUserId: String,
    userList: List<UserInfo>,
) {
    val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)

    val key = StringUtils.concatThreeStrings(alarmUserId, scopedHostCacheDeviceId, "ALARM_USER_LIST_CACHE")
    // The cache keeps its own list, so later adds or removals in the caller's list don't reach it.
    val copiedList = ArrayList<UserInfo>().apply {
        addAll(userList)
    }
    userListCache.put(key, copiedList)
    MMKVCacheHelper.instance.encode(key, mapper.writeValueAsString(copiedList)!!)
}
