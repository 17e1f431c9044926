/*
 * Stores one user's info under a key built from the alarm user ID, the scoped device ID and a
 * fixed suffix, keeping the object in memory and its JSON in MMKV.
 */
package hik.common.os.axalarmmodule.utils

import ezpm.strings.StringUtils
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * 保存用户信息
 */
internal suspend fun AlarmCacheHelper.saveUserInfo(
    deviceId: String,
    alarmUserId: String,
    userInfo: UserInfo,
) {
    val scopedHostCacheDeviceId = getScopedHostCacheDeviceId(deviceId)

    val key = StringUtils.concatThreeStrings(alarmUserId, scopedHostCacheDeviceId, "ALL_ALARM_USER_LIST_CACHE")
    userInfoCache.put(key, userInfo)
    MMKVCacheHelper.instance.encode(key, mapper.writeValueAsString(userInfo)!!)
}
