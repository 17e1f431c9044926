package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 * The user detail page's answer to its user-list load (UserManager.getUserList in onCreate).
 * Written from that call site and its error twin (onLoadErrorRetry reloads all data): once the
 * list is in UserManager's cache, the page loads its capability and status data.
 */
object UserInterfaceCallbackHandler {

    fun handleResultSuccess(
        activity: UserDetailActivity,
        list: MutableList<UserInfo>,
        userInfo: UserInfo?,
        deviceId: String
    ) {
        activity.presenter.getData()
    }
}
