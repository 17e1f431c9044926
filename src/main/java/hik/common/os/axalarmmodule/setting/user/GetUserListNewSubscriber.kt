/*
 * Turns a batch of device property shadow items into the user list kept in UserManager, then
 * reports that list to the success callback stored under UserManager.deviceId. onNext first clears
 * every shared list it fills and sorts each item's data into them by propId. It then joins each
 * user config with its permission, capability and push entry, and splits installers from other
 * users. Both groups are sorted and titled, and installers are published before users. Failures go
 * to the error callback under the same device id.
 */
package hik.common.os.axalarmmodule.setting.user

import android.content.Context
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * The context is only used to read the two group title strings.
 */
class GetUserListNewSubscriber(private val context: Context, deviceSerial: String) :
    AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceSerial) {
    override fun onError(e: Throwable) {
        super.onError(e)
        // A failure reaches a listener only if one is registered under the current
        // UserManager.deviceId; otherwise nothing is reported.
        UserManager.errorCallback[UserManager.deviceId]?.invoke(LoadResultEnum.FAIL)
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        // Clearing all six shared lists first makes a repeated load replace the previous result
        // instead of appending to it; with empty input the success callback receives an empty
        // list.
        UserManager.localPermissionList.clear()
        UserManager.remotePermissionList.clear()
        UserManager.userConfigList.clear()
        UserManager.userList.clear()
        UserManager.userPermissionCapList.clear()
        UserManager.userPushList.clear()
        t.forEach {
            // A device description item carries no list, so it only updates the sub-device type
            // and the loop moves on.
            if (it.data is DeviceDescriptionResp) {
                // 子设备类型
                UserManager.dataManager(UserManager.deviceId).subDeviceType =
                    (it.data as DeviceDescriptionResp).subDeviceType
                return@forEach
            }
            // Data that is neither a description nor a list is ignored; inside a list, unknown
            // propIds and elements of the wrong type for their propId are dropped silently.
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
            // Remote permission wins over local: if both lists hold an entry with id 3, only the
            // remote one is used; if neither has one, the result is null.
            val permissionDTO = UserManager.remotePermissionList.find { item -> item.id == it.id }
                ?: UserManager.localPermissionList.find { item -> item.id == it.id }
            // A capability matches only when userType, userScope and userDuration are all equal;
            // the first such entry is taken.
            val cap = UserManager.userPermissionCapList.find { item ->
                item.userType == it.userType && item.userScope == it.userScope && item.userDuration == it.userDuration
            }

            // Local capability is preferred over remote; this shared field is overwritten for each
            // config, so after the loop it holds the last user's value.
            UserManager.userPermissionCap = cap?.localPermission ?: cap?.remotePermission

            userInfo.copy(permissionDTO, UserManager.userPermissionCap, UserManager.deviceId)
            // Push params are matched by their ID field against the config id.
            val sync =  UserManager.userPushList.find { item -> item.ID == it.id }
            userInfo.copy(sync)
            // The three installer type strings put a user in the installer group; any other type,
            // null included, goes to the regular group.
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
        // Runs after installers are sorted but before titles are set, and receives both the
        // installers alone and the combined list with installers first.
        UserManager.ensureTemplateCurrentUser(
            UserManager.deviceId,
            installerList,
            installerList + userList
        )
        // Only the first entry of each group gets a header title, which marks where that group
        // starts; an empty group gets none.
        installerList.firstOrNull()?.showTitleText = context.getString(R.string.ax_alarm_installer)
        if (userList.size > 1) {
            userList.sortWith(UserSortComparator())
        }
        userList.firstOrNull()?.showTitleText = context.getString(R.string.ax_alarm_user)
        UserManager.userList.addAll(installerList)
        UserManager.userList.addAll(userList)
        // Stores the capability list on the per-device data manager.
        UserManager.dataManager(UserManager.deviceId).setUserPermissionCapList(UserManager.userPermissionCapList)
        UserManager.successCallback[UserManager.deviceId]?.invoke(UserManager.userList)
    }
}
