package hik.common.os.accountmodel

/**
 * 登录 及 退出 事件监听器
 *
 */

interface ILoginEventListener {
    /**
     * Listeners are called on the caller's thread in no defined order.
     */
    fun onBeforeLogout()
    fun onLoginSuccess()
    fun onLogoutFinish()
}
