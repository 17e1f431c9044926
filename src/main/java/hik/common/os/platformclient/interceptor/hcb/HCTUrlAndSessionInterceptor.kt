/*
 * Rewrites each outgoing request's URL through CDNHelper, then proceeds down the OkHttp chain, and
 * recovers from session errors reported as PlatformException. Ordinary requests first wait for any
 * re-login already running; login and logout requests never wait. On "VMS002004" from an ordinary
 * request, the synchronized reLogin refreshes the HC session id, logs in again and retries the
 * request once, while other listed codes turn into delegate callbacks and a not-login exception.
 * reLoginLatch and lastLoginSuccessTime are the shared state: the latch releases waiting requests
 * when a re-login ends, and the timestamp lets a re-login be skipped.
 */
package hik.common.os.platformclient.interceptor.hcb

import hik.common.os.commonlogic.CDNHelper
import hik.common.os.platformclient.constant.HCBConstants
import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.os.common.PlatformException
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * @Description 重登
 * 重登逻辑：
 * 请求 -> 本地token过期 -> 重登 -> 重发请求
 */
class HCTUrlAndSessionInterceptor(private var hcbDelegate: HCBRequestDelegate) : Interceptor {

    companion object {
        const val TAG = "HCBSessionTI"

        /**
         * 等待重登的超时时间
         */
        private const val WAIT_TIMEOUT_MS = 60000L

        /**
         * 未登录
         */
        private const val ERROR_MESSAGE_NOT_LOGIN = "not login"

        /**
         * Returning Nothing lets callers end a branch with this call, and the compiler knows
         * control stops there; every give-up path ends in code "OSCVG000999".
         */
        private fun throwNotLoginException(): Nothing {
            throw PlatformException("OSCVG000999", ERROR_MESSAGE_NOT_LOGIN)
        }
    }

    /**
     * 当前重登请求
     */
    private val reLoginLatch = AtomicReference<CountDownLatch?>(null)

    /**
     * 登陆成功时间
     */
    @Volatile
    var lastLoginSuccessTime: Long = 0L

    /**
     * Order matters: the URL is converted first, so the login/logout checks and the retry all see
     * the converted URL.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // CDN线路地址转换
        val oldUrl = request.url.toString()
        val newUrl = CDNHelper.convertAddress(oldUrl)
        if (newUrl != oldUrl) {
            val newRequestBuilder = request.newBuilder()
            val httpUrl = newUrl.toHttpUrlOrNull()
            // If the converted string does not parse as an HttpUrl, the original request is sent
            // unchanged.
            if (httpUrl != null) {
                request = newRequestBuilder.url(httpUrl).build()
            }
        }

        val isLogout = isLogout(request)
        val isLogin = isLogin(request)

        // Other requests wait up to WAIT_TIMEOUT_MS for a running re-login, then proceed whether
        // or not it finished.
        if (!isLogout && !isLogin) {
            wait4ReLoginFinish()
        }

        // The start time is taken before proceeding so reLogin can compare it with
        // lastLoginSuccessTime: a request sent at 1000 that fails after a login succeeded at 1500
        // skips the re-login and is retried directly.
        val t = System.currentTimeMillis()
        try {
            val response = chain.proceed(request)
            // Set only when a login request returns without throwing.
            if (isLogin) lastLoginSuccessTime = System.currentTimeMillis()
            return response
        } catch (platformException: PlatformException) {
            return handlePlatformException(platformException, isLogin, isLogout, t, chain, request)
        }
    }

    /**
     * KMP版本桥接：暴露 reLogin API.
     */
    @Throws(IOException::class)
    fun reLoginForKmp(originalSendTime: Long) {
        reLogin(originalSendTime)
    }

    /**
     * 处理平台异常，根据错误码执行相应的登出或重登逻辑。
     *
     * @return 重登后的新响应（仅 VMS002004 重登成功返回路径）
     * @throws PlatformException 各场景的不同异常
     */
    private fun handlePlatformException(
        pe: PlatformException,
        isLoginRequest: Boolean,
        isLogoutRequest: Boolean,
        requestStartTime: Long,
        chain: Interceptor.Chain,
        request: Request,
    ): Response {
        // These two codes are checked before the login/logout test, so they fire their callbacks
        // even for login and logout requests.
        if (pe.errorCode == "VMS002028") {
            UserSubmitLog.d(TAG, "如果重登成功后，发现超出最大登录人数，提示登出")
            HCBRequestDelegate.onExceedLogin()
            throwNotLoginException()
        } else if (pe.errorCode == "VMS002030") {
            UserSubmitLog.d(TAG, "用户信息有修改，被踢出，提示登出")
            HCBRequestDelegate.onKickedOut()
            throwNotLoginException()
        }
        if (isLoginRequest || isLogoutRequest) {
            throw pe
        } else if (pe.errorCode == "VMS002004") { //本地token过期
            // reLogin either throws or returns normally, including when it skips; on return the
            // request is retried once.
            reLogin(requestStartTime)
            return requestAfterLogin(chain, request)
        } else { //其他错误码直接报错
            throw pe
        }
    }

    private fun isLogin(request: Request): Boolean {
        val url = request.url.toString()
        // This is a substring match, so any URL containing one of LOGIN_URLS anywhere counts as a
        // login.
        return HCBConstants.LOGIN_URLS.any { url.contains(it) }
    }

    private fun isLogout(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("auth/security/v1/logout")
    }

    /**
     * 登录的HC SessionId是否错误
     */
    private fun isHCSessionInvalidError(errorCode: String): Boolean {
        return errorCode == "VMS002029" || errorCode == "VMS002031"
    }

    /**
     * 登出
     */
    private fun triggerLogout() {
        HCBRequestDelegate.onLoggedOut()
    }

    /**
     * 重登后重试失败的请求，如果还是登录错误，做登出处理
     */
    @Throws(PlatformException::class)
    private fun requestAfterLogin(chain: Interceptor.Chain, request: Request): Response {
        // There is no second re-login here: a repeated "VMS002004" ends in logout.
        try {
            // 重登成功后使用最新的sessionId重试一次
            return chain.proceed(request)
        } catch (e: PlatformException) {
            UserSubmitLog.d(TAG, "重发请求报错：" + e.errorCode)
            when (e.errorCode) {
                "VMS002004" -> {
                    HCBRequestDelegate.onLoggedOut()
                    throwNotLoginException()
                }

                "VMS002028" -> {
                    HCBRequestDelegate.onExceedLogin()
                    throwNotLoginException()
                }

                "VMS002030" -> {
                    HCBRequestDelegate.onKickedOut()
                    throwNotLoginException()
                }
                //其他异常抛出
                else -> throw e
            }
        }
    }

    /**
     * Synchronized on this interceptor, so only one performReLogin runs at a time; concurrent
     * callers block on the monitor, while requests in intercept wait on the latch instead.
     */
    @Synchronized
    private fun reLogin(originalRequestStartTime: Long) {
        UserSubmitLog.d(TAG, "进入reLogin")

        // 已经是登出状态，不尝试重登
        if (!HCBRequestDelegate.mIsLogin.get()) {
            // handleAlreadyLoggedOut always throws, so nothing below runs in that case.
            handleAlreadyLoggedOut()
        }

        if (shouldSkipReLogin(originalRequestStartTime)) return

        // 标记重登开始
        val latch = CountDownLatch(1)
        // The latch is published before performReLogin starts, so requests arriving meanwhile wait
        // on it in wait4ReLoginFinish.
        reLoginLatch.set(latch)
        try {
            // The finally block clears and releases the latch even when performReLogin throws, so
            // waiters are not held until the timeout.
            performReLogin()
        } finally {
            // 标记重登已完成
            reLoginLatch.getAndSet(null)?.countDown()
        }
    }

    private fun handleAlreadyLoggedOut() {
        UserSubmitLog.d(TAG, "已经是登出状态，不尝试重登")
        triggerLogout()
        throwNotLoginException()
    }

    /**
     * 判断是否应该跳过重登
     */
    private fun shouldSkipReLogin(originalRequestStartTime: Long): Boolean {
        // 如果原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登
        if (originalRequestStartTime < lastLoginSuccessTime) {
            // Strict less-than: equal times do not skip, and while lastLoginSuccessTime is still 0
            // no non-negative start time can skip.
            UserSubmitLog.d(TAG, "原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登")
            return true
        }
        return false
    }

    /**
     * 执行重登流程：刷新HC Session ID，重新登录。
     * 如果HC SessionId无效，会强制刷新HC Session ID，再尝试登录的操作。
     */
    private fun performReLogin() {
        try {
            UserSubmitLog.d(TAG, "开始重登")
            UserSubmitLog.d(TAG, "refreshHcSessionId，forceRemoteRefresh = false")
            val refreshResult = hcbDelegate.refreshHcSessionId(forceRemoteRefresh = false)

            // The not-login exception thrown here is a PlatformException, so it lands in the catch
            // below. Its code is not an HC-session error, so it is rethrown unchanged, and
            // triggerLogout runs only once.
            if (!refreshResult) {
                UserSubmitLog.d(TAG, "refreshHcSessionId失败，提示登出")
                triggerLogout()
                throwNotLoginException()
            }

            UserSubmitLog.d(TAG, "refreshHcSessionId成功，重登")
            // A PlatformException from this call with "VMS002029" or "VMS002031" leads to the
            // forced refresh; any other PlatformException propagates as is.
            hcbDelegate.reLogin(needCallback = true)

        } catch (e: PlatformException) {
            val errorCode = e.errorCode

            if (!isHCSessionInvalidError(errorCode)) {
                throw e
            }

            UserSubmitLog.d(TAG, "重登报${e.errorCode}，尝试强制刷新hc session id")
            // The exception thrown below is caught by the inner catch, so this flag stops
            // onHCSessionInvalid from being called a second time there.
            var hcSessionInvalidNotified = false
            try {
                //强制刷新
                UserSubmitLog.d(TAG, "refreshHcSessionId，forceRemoteRefresh = true")
                val refreshResult = hcbDelegate.refreshHcSessionId(forceRemoteRefresh = true)
                if (!refreshResult) {
                    UserSubmitLog.d(TAG, "refreshHcSessionId失败")
                    HCBRequestDelegate.onHCSessionInvalid()
                    hcSessionInvalidNotified = true
                    throwNotLoginException()
                }
                UserSubmitLog.d(TAG, "refreshHcSessionId成功，重登")
                hcbDelegate.reLogin(needCallback = true)
            } catch (ex: Exception) {
                UserSubmitLog.e(TAG, "重登失败（${ex.message}），onHCSessionInvalid()")
                if (!hcSessionInvalidNotified) HCBRequestDelegate.onHCSessionInvalid()
                throwNotLoginException()
            }

        } catch (ex: Exception) {
            UserSubmitLog.e(TAG, "重登失败（${ex.message}）")
            triggerLogout()
            throwNotLoginException()
        }
    }

    /**
     * 等待重登完成
     */
    private fun wait4ReLoginFinish(): Boolean {
        // The Boolean result tells whether a re-login was awaited; intercept ignores it.
        val curReLoginTask = reLoginLatch.get() ?: return false // return 表示当前没有正在进行的重登
        val isReLoginSuccess = curReLoginTask.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)

        // await returns false on timeout, and the request is still sent with whatever session
        // state exists.
        if (!isReLoginSuccess) {
            UserSubmitLog.w(TAG, "等待重登超时，继续执行原请求")
        } else {
            UserSubmitLog.d(TAG, "重登完成")
        }
        return true // return 表示等待过正在进行的重登
    }
}
