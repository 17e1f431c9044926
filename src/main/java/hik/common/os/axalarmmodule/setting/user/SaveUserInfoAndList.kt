/*
 * Writes the current user of UserManager's device, then that device's user list, into
 * AlarmCacheHelper's cache from a coroutine.
 */
package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

suspend fun saveUserInfoAndList() {
    AlarmCacheHelper.saveUserInfo(
            UserManager.deviceId,
            UserManager.getCurrentUser(UserManager.deviceId)
    )
    AlarmCacheHelper.saveUserList(
        UserManager.deviceId,
        UserManager.userList
    )
}
