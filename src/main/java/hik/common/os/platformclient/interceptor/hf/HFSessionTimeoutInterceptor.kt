/*
 * Recovers from expired-token failures in an OkHttp chain. When a later step throws
 * PlatformException with code VMS002004, it logs in again through hfDelegate and sends the same
 * request once more on the original chain. Kick-out and over-limit codes instead go to
 * HFRequestDelegate callbacks and become a not-login exception. Re-login runs under the instance
 * lock, and a CountDownLatch held in reLoginLatch makes other ordinary requests pause before
 * sending while it is in flight. lastLoginSuccessTime is stamped whenever a login URL succeeds,
 * and lets a queued failure skip re-login if a login already succeeded after that request was
 * sent.
 */
package hik.common.os.platformclient.interceptor.hf

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.delegate.HFRequestDelegate
import hik.os.common.PlatformException
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @description: token过期或失效拦截器：当接口服务器返回token失效时，重新登录，然后走原始chain重发该请求，并把重发结果返回
 */
class HFSessionTimeoutInterceptor(private var hfDelegate: HFRequestDelegate) : Interceptor {

    companion object {
        const val TAG = "HFSessionTI"

        /** 未登录错误消息 */
        private const val ERROR_MESSAGE_NOT_LOGIN = "not login"

        /** 重登等待超时时间（毫秒）*/
        private const val WAIT_TIMEOUT_MS = 60000L

        /**
         * 分辨出来为未认证异常
         */
        @Throws(PlatformException::class)
        private fun throwNotLoginException() {
            // Declared as returning Unit but always throws, so callers never reach the statements
            // after it; upstream sees OSCVG000999 with message "not login" instead of the server's
            // code.
            throw PlatformException("OSCVG000999", ERROR_MESSAGE_NOT_LOGIN)
        }
    }

    /**
     * 最后登录成功时间，@Volatile确保多线程可见性
     */
    @Volatile
    var lastLoginSuccessTime: Long = 0

    /**
     * 重登同步 CountDownLatch，用于阻塞等待重登完成
     */
    private val reLoginLatch = AtomicReference<CountDownLatch?>(null)

    /**
     * 获取真实错误码
     * 如果是VMS002052，则使用message作为错误码返回
     */
    private fun getRealCode(errorCode: String, message: String?): String {
        // Only VMS002052 with a non-null message swaps in the message: (VMS002052, "m") yields
        // "m", while (VMS002030, "m") or (VMS002052, null) yields the code itself.
        return if (message != null && ("VMS002052" == errorCode)) {
            message
        } else {
            errorCode
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 检查是否为登出和登录请求
        val isLogout = isLogout(request)
        // Login and logout are recognised by a substring match on the full URL.
        val isLoginRequest = isLogin(request)

        // 登出和登录接口不等待重登完成，其他接口等待重登完成
        if (!isLogout && !isLoginRequest) {
            // Blocks for up to 60 seconds while another thread holds a re-login latch, so the
            // request goes out after the new login; login and logout are exempt and are never held
            // behind the latch.
            wait4ReLoginFinish()
        }
        // Captured before sending so that shouldSkipReLogin can compare it with
        // lastLoginSuccessTime: a request sent at 1000 that fails after a login stamped at 1500
        // skips re-login.
        val requestStartTime = System.currentTimeMillis()
        return try {
            // 执行原始请求
            val response = chain.proceed(request)
            // 登录成功后更新时间戳
            if (isLoginRequest) {
                // Stamped only after the login call returns without throwing, and this is what
                // lets later stale failures skip re-login.
                lastLoginSuccessTime = System.currentTimeMillis()
            }
            response
        } catch (pe: PlatformException) {
            // Only PlatformException is handled here; any other exception propagates unchanged.
            handlePlatformException(pe, isLoginRequest, isLogout, requestStartTime, chain, request)
        }
    }

    /**
     * 处理 PlatformException 异常
     * 
     * @param pe PlatformException 异常对象
     * @param isLoginRequest 是否为登录请求
     * @param isLogout 是否为登出请求
     * @param requestStartTime 请求开始时间
     * @param chain Interceptor.Chain
     * @param request 原始请求
     * @return 响应对象
     * @throws IOException 抛出 IO 异常或平台异常
     */
    @Throws(IOException::class)
    private fun handlePlatformException(
        pe: PlatformException, 
        isLoginRequest: Boolean, 
        isLogout: Boolean, 
        requestStartTime: Long, 
        chain: Interceptor.Chain, 
        request: Request
    ): Response {
        // 踢出 → 通知登出
        if ("VMS002030" == pe.errorCode || "VMS002052" == pe.errorCode) {
            UserSubmitLog.d(TAG, "用户信息有修改，被踢出，提示登出")
            // Both kick-out codes end the session for every request type, login and logout
            // included, because these checks run before the login/logout rethrow below.
            HFRequestDelegate.onKickedOut(getRealCode(pe.errorCode, pe.message))
            throwNotLoginException()
        }

        //超出最大登录人数
        if ("VMS002028" == pe.errorCode) {
            UserSubmitLog.d(TAG, "超出最大登录人数，提示登出")
            HFRequestDelegate.onExceedLogin(getRealCode(pe.errorCode, pe.message))
            throwNotLoginException()
        }

        //登录接口，登出接口的异常直接抛出
        if (isLoginRequest || isLogout) {
            // Failures of login or logout themselves are never retried.
            throw pe
        }

        // Only VMS002004 reaches re-login; every other code is rethrown as-is.
        if ("VMS002004" != pe.errorCode) {
            //若为非token失效异常，直接往外抛
            throw pe
        }

        // token失效 → 优先重登
        reLogin(requestStartTime)
        // If reLogin returns normally, either after a successful re-login or because a newer login
        // already happened, the request is replayed once; re-login failures throw before this
        // line.
        return requestAfterLogin(chain, request)
    }

    /**
     * 检查是否为心跳请求
     */
    private fun isHeartbeat(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("ccfauth/public/v2/heartbeat")
    }

    /**
     * 检查是否为登录请求
     */
    private fun isLogin(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("ccfauth/public/v2/login")
    }

    /**
     * 检查是否为登出请求
     */
    private fun isLogout(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("ccfauth/public/v2/logout")
    }

    /**
     * 执行重登录（KMP 和原有逻辑共用）
     */
    @Throws(PlatformException::class)
    private fun performReLogin() {
        try {
            // 调用外部重登接口
            UserSubmitLog.d(TAG, "开始重登")
            hfDelegate.reLogin()
        } catch (e: Exception) {
            if (e is PlatformException) {
                val errorCode = e.errorCode
                // Only a PlatformException whose code ErrorEnum classifies as HCCSaaS counts as a
                // server rejection: it fires the token-invalid callback and becomes a not-login
                // exception. Any other failure, such as a network error, is rethrown without the
                // logout callback.
                if (ErrorEnum.getEnumByCode(errorCode) == ErrorEnum.HCCSaaS) {
                    //服务返回的错误码，重登失败
                    UserSubmitLog.e(TAG, "重登失败", e)
                    triggerLogout()
                    throwNotLoginException()
                    return
                }
            }
            // 不是服务返回的，直接往外抛
            UserSubmitLog.d(TAG, "不是服务返回的错误，不触发上层重登通知")
            throw e
        }
    }

    /**
     * 执行重登录
     * @param originalRequestStartTime 原始请求的发送时间，用于判断是否需要重新登录
     */
    @Synchronized
    @Throws(IOException::class)
    private fun reLogin(originalRequestStartTime: Long) {
        UserSubmitLog.d(TAG, "进入reLogin")
        // Synchronized, so concurrent token failures re-login one at a time. If the delegate's
        // login flag is already false, handleAlreadyLoggedOut throws and no re-login is tried.
        if (!HFRequestDelegate.mIsLogin.get()) {
            handleAlreadyLoggedOut()
        }
        if (shouldSkipReLogin(originalRequestStartTime)) {
            // 如果原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登
            return
        }
        // Published before performReLogin so that requests entering intercept during re-login wait
        // in wait4ReLoginFinish instead of going out with the old token.
        val latch = CountDownLatch(1)
        reLoginLatch.set(latch)
        try {
            performReLogin()
        } finally {
            // Clearing and counting down in finally releases every waiter whether re-login
            // succeeded or threw; without it, waiters would block for the full 60-second timeout.
            val l = reLoginLatch.getAndSet(null)
            l?.countDown()
        }
    }

    /**
     * 处理已经是登出状态的情况
     */
    @Throws(PlatformException::class)
    private fun handleAlreadyLoggedOut() {
        UserSubmitLog.d(TAG, "已经是登出状态，不尝试重登")
        triggerLogout()
        throwNotLoginException()
    }

    /**
     * 判断是否需要跳过重登，如果中间登录成功过，不需要再重登
     */
    private fun shouldSkipReLogin(originalRequestStartTime: Long): Boolean {
        // Strict less-than: while lastLoginSuccessTime is still 0 no request is skipped, and a
        // request sent in the same millisecond as the login is not skipped either.
        if (originalRequestStartTime < lastLoginSuccessTime) {
            UserSubmitLog.d(TAG, "原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登")
            return true
        }
        return false
    }

    /**
     * 触发登出（KMP 和原有逻辑共用）
     */
    private fun triggerLogout() {
        // With a null message getRealCode returns VMS002004 unchanged here.
        HFRequestDelegate.onTokenInvalid(getRealCode("VMS002004", null))
    }

    /**
     * 重登成功后，不需要删除请求，仍走原始chain重新请求
     */
    @Throws(IOException::class)
    private fun requestAfterLogin(chain: Interceptor.Chain, request: Request): Response {
        return try {
            // 重新发送请求
            val response2 = chain.proceed(request)
            response2
        } catch (pe: PlatformException) {
            val errorCode = pe.errorCode
            // 检查是否为需要登出的错误码
            when (errorCode) {
                "VMS002004" -> {
                    // A failure on the replay means the session cannot be recovered, so the
                    // token-invalid, kick-out and over-limit codes each fire their callback and
                    // end as a not-login exception; other codes pass through unchanged.
                    HFRequestDelegate.onTokenInvalid(getRealCode(pe.errorCode, pe.message))
                    throwNotLoginException()
                    throw pe
                }
                "VMS002030", "VMS002052" -> {
                    HFRequestDelegate.onKickedOut(getRealCode(pe.errorCode, pe.message))
                    throwNotLoginException()
                    throw pe
                }
                "VMS002028" -> {
                    HFRequestDelegate.onExceedLogin(getRealCode(pe.errorCode, pe.message))
                    throwNotLoginException()
                    throw pe
                }
                else -> throw pe
            }
        }
    }


    /**
     * 等待重登完成（使用 CountDownLatch）
     * 
     * - 使用 AtomicReference 存储 CountDownLatch
     * - 如果没有正在进行的重登，直接返回，不阻塞
     * - 有重登时使用 CountDownLatch.await() 阻塞等待，支持超时
     * 
     * @return 返回 true 表示有重登正在进行，返回 false 表示没有重登
     */
    private fun wait4ReLoginFinish(): Boolean {
        // The latch is read once, so a re-login that starts right after this read is not waited
        // for.
        val latch = reLoginLatch.get()
        if (latch == null) {
            return false
        }
        // 使用 CountDownLatch 阻塞等待，最多等待 WAIT_TIMEOUT_MS 毫秒
        val completed = latch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        if (!completed) {
            // 超时，记录日志但继续执行原请求
            UserSubmitLog.w(TAG, "等待重登超时，继续执行原请求")
        } else {
            UserSubmitLog.d(TAG, "重登完成")
        }
        return true
    }

    /**
     * KMP 专用：执行重登录
     * @param originalSendTime 原始请求发送时间
     * @throws IOException 登录失败时抛出异常
     */
    @Throws(IOException::class)
    fun reLoginForKmp(originalSendTime: Long) {
        // Public entry for callers outside the OkHttp chain; it shares the same lock, skip check
        // and latch, and throws the same not-login exception.
        reLogin(originalSendTime)
    }
}
