/*
 * Declares a LiveDataEvent that carries a UserInfo, plus a TAG name constant.
 */
package hik.common.os.axalarmmodule.utils.livedatabus

import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserPermissionEvent : LiveDataEvent<UserInfo>() {
    companion object {
        const val TAG = "UserPermissionEvent"
    }
}
