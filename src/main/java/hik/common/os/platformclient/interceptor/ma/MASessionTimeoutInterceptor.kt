/*
 * Recovers a business request that fails with VMS002004 or LAP001004 by logging in again once and
 * resending it, while keeping concurrent requests from each starting their own re-login. Every
 * request other than login and logout first waits on reLoginLatch while a re-login is running. A
 * PlatformException from the chain goes to handlePlatformException, which reports kick-out or
 * exceeded-login codes, passes most errors through, and for the two token codes calls the
 * synchronized reLogin and then requestAfterLogin. lastLoginSuccessTime, written whenever a login
 * request returns, lets a thread that failed before a newer login skip its own.
 */
package hik.common.os.platformclient.interceptor.ma

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.delegate.MARequestDelegate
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
 * VS会话超时拦截器
 *
 * 功能说明：
 *   1. 当业务请求返回 token 无效时，拦截器自动执行重新登录，重登成功后重发原始请求
 *   2. 重登失败且为服务返回的错误时抛出 OSCVG000999（not login），通知上层需要重新登录
 *
 * 触发重登判断：服务端返回 errorCode 为 "VMS002004" 或 "LAP001004"（token 无效），且是业务请求（非 login/logout 本身）。
 *
 * 防止并发重复重登：通过 CountDownLatch 控制。
 *   - 触发重登的请求负责执行 reLogin()，其余业务请求等待 latch 释放后再继续发送。
 *   - lastLoginSuccessTime 记录最后一次登录成功时刻；若原请求的发送时间早于该时刻，说明中间已有登录成功，跳过重登。
 */
internal class MASessionTimeoutInterceptor(
    private var maDelegate: MARequestDelegate
) : Interceptor {

    companion object {
        const val TAG = "VSSessionTI"

        /** 等待重登完成的最大时长（毫秒）；超时后继续执行原请求 */
        private const val WAIT_TIMEOUT_MS = 60_000L

        private const val ERROR_MESSAGE_NOT_LOGIN = "not login"

        /**
         * Declared as returning Unit but it always throws, so no caller ever continues past it.
         */
        @Throws(PlatformException::class)
        private fun throwNotLoginException() {
            // 抛出 not login 异常
            throw PlatformException("OSCVG000999", ERROR_MESSAGE_NOT_LOGIN)
        }
    }

    /**
     * 最后一次登录成功的系统时间戳（毫秒）。
     * 原请求发送时间早于此值，说明中间已有登录成功，不需要再重登。
     */
    @Volatile
    var lastLoginSuccessTime: Long = 0

    /**
     * 同步等待 CountDownLatch，控制并发重登时的排队。
     * 非 null 表示当前有重登正在进行，其余请求需等待；初始为 null（无重登进行中）。
     */
    private val reLoginLatch = AtomicReference<CountDownLatch?>(null)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 登出请求本身不触发重登
        val isLogout = isLogout(request)
        // 登录请求本身不触发重登
        val isLogin = isLogin(request)

        if (!isLogout && !isLogin) {
            // 非登录/登出请求才需要等待重登
            wait4ReLoginFinish()
        }

        // The start time is taken after any wait, so it reflects the actual send. Example: a
        // request is sent at 1000, another thread's login returns at 1500, and this request then
        // fails with VMS002004. Since 1000 < 1500, shouldSkipReLogin skips the new login and the
        // request is simply resent.
        val requestStartTime = System.currentTimeMillis()
        return try {
            val response = chain.proceed(request)
            // Only a login request that comes back without throwing moves lastLoginSuccessTime; a
            // failed login leaves it unchanged.
            if (isLogin) {
                // 记录最后一次登录成功的系统时刻
                lastLoginSuccessTime = System.currentTimeMillis()
            }
            response
        } catch (pe: PlatformException) {
            handlePlatformException(pe, isLogin, isLogout, requestStartTime, chain, request)
        }
    }

    @Throws(IOException::class)
    private fun handlePlatformException(
        pe: PlatformException,
        isLogin: Boolean,
        isLogout: Boolean,
        requestStartTime: Long,
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        // The kick-out and exceeded-login checks run before the login/logout check. So even a
        // login or logout call failing with these codes notifies MARequestDelegate and ends in
        // OSCVG000999.
        if (pe.errorCode == "VMS002030"
            || pe.errorCode == "VMS002052"
        ) {
            //用户信息有修改，被踢出登录状态
            UserSubmitLog.d(TAG, "用户信息有修改，被踢出，提示登出")
            MARequestDelegate.onKickedOut(getRealCode(pe.errorCode, pe.message))
            throwNotLoginException()
        }
        if (pe.errorCode == "VMS002028") {
            //超出最大登录人数
            UserSubmitLog.d(TAG, "超出最大登录人数，提示登出")
            MARequestDelegate.onExceedLogin(getRealCode(pe.errorCode, pe.message))
            throwNotLoginException()
        }
        if (isLogin || isLogout) {
            // 登录接口本身的失败或 logout 接口，不做会话超时重登恢复，直接透传错误
            throw pe
        }
        // Only the two token codes reach recovery. The original request is resent once, after
        // reLogin returns normally; reLogin throws instead when the session is already logged out
        // or when the re-login itself fails.
        return if (pe.errorCode != "VMS002004" && pe.errorCode != "LAP001004") {
            // 非 token 无效错误，直接透传
            throw pe
        } else {
            reLogin(requestStartTime)
            requestAfterLogin(chain, request)
        }
    }

    /**
     * 重登后重试原请求。
     * 重试失败时针对特定 errorCode 通知上层，并始终抛出异常：
     *   VMS002028（超出最大登录人数） → onExceedLogin + throwNotLoginException；
     *   VMS002030 / VMS002052（用户信息有修改，被踢出） → onKickedOut + throwNotLoginException；
     *   VMS002004 / LAP001004（token 无效） → onTokenInvalid + throwNotLoginException；
     *   其他错误   → 透传上层自行处理。
     */
    @Throws(IOException::class)
    private fun requestAfterLogin(
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        return try {
            // This is a single resend with no further recovery. A session code here notifies
            // MARequestDelegate with the result of getRealCode and ends in OSCVG000999.
            chain.proceed(request)
        } catch (e: PlatformException) {
            when (e.errorCode) {
                "VMS002028" -> {
                    MARequestDelegate.onExceedLogin(getRealCode(e.errorCode, e.message))
                    throwNotLoginException()
                    throw e
                }
                "VMS002030",
                "VMS002052" -> {
                    MARequestDelegate.onKickedOut(getRealCode(e.errorCode, e.message))
                    throwNotLoginException()
                    throw e
                }
                "VMS002004",
                "LAP001004" -> {
                    MARequestDelegate.onTokenInvalid(getRealCode(e.errorCode, e.message))
                    throwNotLoginException()
                    throw e
                }
                else -> throw e
            }
        }
    }

    /**
     * 执行重登：已是登出状态时触发登出并抛 not login；
     * 原请求早于最后一次登录成功时跳过；否则持有 CountDownLatch 执行重登。
     */
    @Throws(IOException::class)
    @Synchronized
    private fun reLogin(originalRequestStartTime: Long) {
        // @Synchronized takes this instance's monitor, so concurrent token failures run reLogin
        // one at a time. A thread that enters after another has finished skips the login if that
        // login moved lastLoginSuccessTime past its start time. handleAlreadyLoggedOut never
        // returns, so the steps below run only while mIsLogin is true.
        UserSubmitLog.d(TAG, "进入reLogin")
        if (!MARequestDelegate.mIsLogin.get()) {
            // 已经是登出状态，不尝试重登
            handleAlreadyLoggedOut()
        }
        if (shouldSkipReLogin(originalRequestStartTime)) return

        // The latch is published before the login starts, so new requests entering intercept block
        // in wait4ReLoginFinish. finally clears and releases the latch even when performReLogin
        // throws, so waiting threads are freed either way.
        val newLatch = CountDownLatch(1)
        reLoginLatch.set(newLatch)
        try {
            performReLogin()
        } finally {
            val latch = reLoginLatch.getAndSet(null)
            latch?.countDown()
        }
    }

    /**
     * 已经是登出状态，不尝试重登。
     * 触发登出回调后抛 NOT_LOGIN。
     */
    @Throws(PlatformException::class)
    private fun handleAlreadyLoggedOut() {
        UserSubmitLog.d(TAG, "已经是登出状态，不尝试重登")
        triggerLogout()
        throwNotLoginException()
    }

    /**
     * 原请求发送时间早于最后一次成功登录，说明中间已有登录成功，无需再重登。
     */
    private fun shouldSkipReLogin(originalRequestStartTime: Long): Boolean {
        if (originalRequestStartTime < lastLoginSuccessTime) {
            UserSubmitLog.d(TAG, "原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登")
            return true
        }
        return false
    }

    /** 执行实际重登；仅在确认需要重登后调用，成功则静默返回，失败则按错误类型触发对应回调并按需抛异常。 */
    @Throws(PlatformException::class)
    private fun performReLogin() {
        try {
            UserSubmitLog.d(TAG, "开始重登")
            maDelegate.reLogin()
        } catch (e: Exception) {
            if (e is PlatformException) {
                // Only errors whose code ErrorEnum maps to HCCSaaS trigger the logout callback and
                // OSCVG000999. Any other exception, PlatformException or not, is rethrown
                // unchanged to the request that started the re-login.
                val hcode = ErrorEnum.getEnumByCode(e.errorCode)
                if (hcode == ErrorEnum.HCCSaaS) {
                    UserSubmitLog.e(TAG, "重登失败", e)
                    triggerLogout()
                    throwNotLoginException()
                }
            }
            UserSubmitLog.d(TAG, "不是服务返回的错误，不触发上层重登通知")
            throw e
        }
    }

    /**
     * Only VMS002052 with a non-null message reports the message in place of the code. For
     * example, (VMS002052, "abc") gives "abc", while (VMS002030, "abc") gives VMS002030.
     */
    private fun getRealCode(errorCode: String, errorMessage: String?): String =
        if (errorMessage != null && errorCode == "VMS002052") errorMessage else errorCode

    /**
     * 阻塞等待当前重登完成（CountDownLatch）。
     * @return true：等待了 latch（有重登进行中）；false：当前无重登进行中，未等待
     */
    private fun wait4ReLoginFinish(): Boolean {
        // Reads the latch once, without locking. A request that reads null proceeds at once, and
        // one that waits continues after 60 s even if the re-login is still running.
        val latch = reLoginLatch.get() ?: return false
        val finished = latch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        if (!finished) {
            UserSubmitLog.w(TAG, "等待重登超时，继续执行原请求")
        } else {
            UserSubmitLog.d(TAG, "重登完成")
        }
        return true
    }

    private fun triggerLogout() {
        // Always reports VMS002004, since getRealCode changes only VMS002052.
        MARequestDelegate.onTokenInvalid(getRealCode("VMS002004", null))
    }

    /**
     * Matches the path anywhere in the full URL string, including the host and the query.
     */
    private fun isLogin(request: Request): Boolean =
        request.url.toString().contains("ccfauth/public/v2/login")

    private fun isLogout(request: Request): Boolean =
        request.url.toString().contains("ccfauth/public/v2/logout")

    private fun isHeartbeat(request: Request): Boolean =
        request.url.toString().contains("ccfauth/public/v2/heartbeat")

    /**
     * 供 KMP 侧调用：按 [reLogin] 的逻辑触发重登。
     */
    @Throws(IOException::class)
    fun reLoginForKmp(originalSendTime: Long) {
        // Runs the same synchronized checks and latch as a token failure but does not resend any
        // request. If a login has succeeded after originalSendTime, it returns without logging in.
        reLogin(originalSendTime)
    }
}
