/*
 * Builds the shared user lists in UserManager from a batch of device property shadow items, parsed
 * the same way as the device-id-keyed subscriber. Here, callbacks and title strings are tied to
 * the view held by UserManager. onNext refills the lists by propId, merges each config with its
 * permission, capability and push entry, then groups, sorts and titles installers and users. It
 * notifies the success callback keyed by the view's toString and finally caches the current user
 * and the full list in a coroutine. Failures notify the error callback under the same key.
 */
package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch

/**
 * The view goes to the base subscriber, while the callbacks below read the view stored in
 * UserManager instead.
 */
class GetUserListSubscriber(view: BaseContract.View?, deviceSerial: String) :
    AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = deviceSerial) {
    override fun onError(e: Throwable) {
        super.onError(e)

        // If UserManager holds no view, or get() returns null, the key is null and the lookup is
        // made with a null key.
        val callbackTag = UserManager.view?.get()?.toString()
        UserManager.errorCallback[callbackTag]?.invoke(LoadResultEnum.FAIL)
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        // Clearing first makes a reload replace the old result; with empty input, listeners
        // receive an empty list.
        UserManager.localPermissionList.clear()
        UserManager.remotePermissionList.clear()
        UserManager.userConfigList.clear()
        UserManager.userList.clear()
        UserManager.userPermissionCapList.clear()
        UserManager.userPushList.clear()
        t.forEach {
            // A device description only sets the sub-device type and is not parsed further.
            if (it.data is DeviceDescriptionResp) {
                // 子设备类型
                UserManager.dataManager(UserManager.deviceId).subDeviceType =
                    (it.data as DeviceDescriptionResp).subDeviceType
                return@forEach
            }
            // Non-list data, unknown propIds and elements of the wrong type are skipped.
            if (it.data !is List<*>) return@forEach
            (it.data as List<*>).forEach { value ->
                when {
                    it.propId == "UserLocalPermissionList" ->
                        if (value is UserPermissionDTO) UserManager.localPermissionList.add(value)
                    it.propId == "UserRemotePermissionList" ->
                        if (value is UserPermissionDTO) UserManager.remotePermissionList.add(value)
                    it.propId == "UserInfoCfgList" ->
                        if (value is UserConfigDTO) UserManager.userConfigList.add(value)
                    it.propId == "UserPermissionCapList" ->
                        if (value is UserPermissionCapResp) UserManager.userPermissionCapList.add(value)
                    it.propId == "UserPushParams" ->
                        if (value is UserPushParamDTO) UserManager.userPushList.add(value)
                }
            }
        }

        /// 组装数据
        val installerList = ArrayList<UserInfo>()
        val userList = ArrayList<UserInfo>()
        UserManager.userConfigList.forEach {
            val userInfo = UserInfo().copy(it)
            // Remote permission takes priority; for id 3 present in both lists, only the remote
            // entry is applied.
            val permissionDTO = UserManager.remotePermissionList.find { item -> item.id == it.id }
                ?: UserManager.localPermissionList.find { item -> item.id == it.id }
            val cap = UserManager.userPermissionCapList.find { item ->
                item.userType == it.userType && item.userScope == it.userScope && item.userDuration == it.userDuration
            }

            // Local capability beats remote; this shared field ends up holding the value of the
            // last config processed.
            UserManager.userPermissionCap = cap?.localPermission ?: cap?.remotePermission

            userInfo.copy(permissionDTO, UserManager.userPermissionCap, UserManager.deviceId)
            val sync =  UserManager.userPushList.find { item -> item.ID == it.id }
            userInfo.copy(sync)
            // Any type other than the three installer strings, including null, counts as a regular
            // user.
            when (userInfo.userType) {
                "installerAdmin", "installEmployee",
                "installer" -> {
                    installerList.add(userInfo)
                }
                else -> {
                    userList.add(userInfo)
                }
            }
        }

        if (installerList.size > 1) {
            installerList.sortWith(InstallerSortComparator())
        }
        // Called on the sorted installers and the combined installers-then-users list, before any
        // title is set.
        UserManager.ensureTemplateCurrentUser(
            UserManager.deviceId,
            installerList,
            installerList + userList
        )
        // If the view or its context is unavailable, the title becomes null.
        installerList.firstOrNull()?.showTitleText =
            UserManager.view?.get()?.currentContext?.getString(R.string.ax_alarm_installer)
        if (userList.size > 1) {
            userList.sortWith(UserSortComparator())
        }
        UserManager.userList.addAll(installerList)
        UserManager.userList.addAll(userList)
        // This is set after addAll but still shows in UserManager.userList, because that list
        // holds the same UserInfo objects.
        userList.firstOrNull()?.showTitleText = UserManager.view?.get()?.currentContext?.getString(R.string.ax_alarm_user)
        UserManager.dataManager(UserManager.deviceId).setUserPermissionCapList(UserManager.userPermissionCapList)
        // The key is read again here, so it follows whatever view UserManager holds when parsing
        // ends.
        val callbackTag = UserManager.view?.get()?.toString()
        UserManager.successCallback[callbackTag]?.invoke(UserManager.userList)
        // Caching starts after listeners are notified, and the coroutine reads
        // UserManager.userList when it runs, not when it is launched.
        AlarmCacheHelper.groupMainScope.launch {
            AlarmCacheHelper.saveUserInfo(UserManager.deviceId, UserManager.getCurrentUser(UserManager.deviceId))
            AlarmCacheHelper.saveUserList(UserManager.deviceId, UserManager.userList)
        }
    }
}
