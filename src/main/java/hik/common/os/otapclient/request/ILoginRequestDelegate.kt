/*
 * Contract for tracking login state and queuing the callbacks of requests that must wait for a
 * login result, which notifyLogin then dispatches.
 */
package hik.common.os.otapclient.request

import hik.common.os.otapclient.error.OTAPException

interface ILoginRequestDelegate {

    /**
     * 当前登录状态
     */
    fun isLogin(): Boolean

    /**
     * 更新登录状态
     */
    fun updateLoginStatus(login: Boolean)

    /**
     * 添加等待登录的请求,当登录成功或失败时分发
     */
    fun addWaitingLoginRequest(resultCallback: (Boolean, OTAPException?) -> Unit)

    /**
     * 等待登录的请求个数
     */
    fun waitingRequestSize():Int

    /**
     * 需要登录的请求排队等候，登录成功或者失败后分发
     */
    fun notifyLogin(result: Boolean, exception: OTAPException? = null)
}
