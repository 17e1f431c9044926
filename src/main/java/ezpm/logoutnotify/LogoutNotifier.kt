package ezpm.logoutnotify

import hik.business.os.convergence.model.AccountModelServiceImpl

/**
 * Tells the account model's login-event listeners of a logout. Written from its one call site,
 * the last step of LoginServer.clearLoginInfoCache ("listeners are notified last, after all state
 * has been cleared", passing true): the listeners are AccountModel's ILoginEventListener set,
 * whose two logout hooks are called before a logout (onBeforeLogout) and once it is done
 * (onLogoutFinish); `finished` picks the hook.
 */
object LogoutNotifier {

    @JvmStatic
    fun notifyLogout(finished: Boolean) {
        val accountModel = AccountModelServiceImpl.accountModel
        if (finished) {
            accountModel.handleLogoutFinish()
        } else {
            accountModel.handleBeforeLogout()
        }
    }
}
