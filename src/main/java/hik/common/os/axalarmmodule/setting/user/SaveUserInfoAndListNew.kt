/*
 * Caches UserManager's current user for its device, then the device's user list, through
 * AlarmCacheHelper; it must run inside a coroutine.
 */
package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

suspend fun saveUserInfoAndListNew() {
    AlarmCacheHelper.saveUserInfo(
        UserManager.deviceId,
        UserManager.getCurrentUser(UserManager.deviceId)
    )
    AlarmCacheHelper.saveUserList(
        UserManager.deviceId,
        UserManager.userList
    )
}
