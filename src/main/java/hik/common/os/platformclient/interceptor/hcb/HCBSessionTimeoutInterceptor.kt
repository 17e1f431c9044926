/*
 * Recovers HCB requests whose session expired. When a call fails with VMS002004, one thread logs
 * in again through hcbDelegate while the others wait, and the failed request is then sent once
 * more. reLoginCountDownLatch is set only while reLogin runs, and wait4ReLoginFinish blocks on it
 * before a request is sent. reLoginCount lets a thread see that a re-login finished after it sent
 * its request, so it skips its own. Push-out, kick-out and logged-out states are reported through
 * HCBRequestDelegate callbacks and turned into OSCVG000999 errors.
 */
package hik.common.os.platformclient.interceptor.hcb

import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.os.common.PlatformException

import java.io.IOException
import java.util.concurrent.CountDownLatch

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * hcb token过期拦截器
 */
class HCBSessionTimeoutInterceptor(var hcbDelegate: hik.common.os.platformclient.delegate.HCBRequestDelegate) : Interceptor {

    /**
     * Non-null only while reLogin runs; other threads await it before sending, and it is counted
     * down and cleared in reLogin's finally.
     */
    @Volatile
    var reLoginCountDownLatch: CountDownLatch? = null

    /**
     * Counts finished re-logins, so a request that failed before a re-login ended does not start
     * another one.
     */
    @Volatile
    private var reLoginCount = 0

    /**
     * 判断是否是心跳请求
     * @param request Request
     */
    private fun isHeartbeat(request: Request): Boolean {
        return request.url.toString().endsWith("auth/security/v1/heartbeat")
    }

    /**
     * 判断是否是登录请求
     * @param request Request
     */
    private fun isLogin(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("auth/security/v1/ticket/login") || url.contains("auth/security/v1/saml/login") //saml登录
    }

    /**
     * 判断是否是登出请求
     * @param request Request
     */
    private fun isLogout(request: Request): Boolean {
        return request.url.toString().endsWith("auth/security/v1/logout")
    }

    /**
     * token过期后重新登录
     */
    @Synchronized
    @Throws(IOException::class)
    private fun reLogin() {
        // Releases any thread still waiting on an earlier latch before a new one replaces it.
        reLoginCountDownLatch?.countDown()

        reLoginCountDownLatch = CountDownLatch(1)

        try {
            // When refreshHcSessionId(false) returns false, the method calls onLoggedOut and ends
            // without throwing, so intercept still goes on to resend the request.
            if (hcbDelegate.refreshHcSessionId(false)) {
                hcbDelegate.reLogin()
            } else {
                HCBRequestDelegate.onLoggedOut()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // OSCVG000999 passes up unchanged; VMS002031 gets one more try with
            // refreshHcSessionId(true); every other IOException becomes a not-login error.
            if (e is PlatformException && "OSCVG000999" == e.errorCode) {
                throw e
            } else if (e is PlatformException && "VMS002031" == e.errorCode) {
                try {
                    if (hcbDelegate.refreshHcSessionId(true)) {
                        hcbDelegate.reLogin()
                        return
                    } else {
                        HCBRequestDelegate.onHCSessionInvalid()
                        return
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    HCBRequestDelegate.onHCSessionInvalid()
                    throw PlatformException("OSCVG000999", "not login")
                }
            }
            throw PlatformException("OSCVG000999", "not login")
        } finally {
            // Incremented whether the re-login succeeded or threw, so every thread that took a
            // snapshot of the old count skips its own attempt.
            reLoginCount++
            reLoginCountDownLatch?.countDown()
            reLoginCountDownLatch = null
        }
    }

    /**
     * 重新登录完成后进行本次请求
     * @param chain Interceptor.Chain
     */
    @Throws(IOException::class)
    private fun requestAfterLogin(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: PlatformException) {
            when (e.errorCode) {
                "VMS002004" -> {
                    HCBRequestDelegate.onLoggedOut()
                    throw PlatformException("OSCVG000999", "not login")
                }
                "VMS002028" //被顶出登录
                -> {
                    HCBRequestDelegate.onExceedLogin()
                    throw PlatformException("OSCVG000999", "not login, pushed out")
                }
                "VMS002030" //被踢出登录
                -> {
                    HCBRequestDelegate.onKickedOut()
                    throw PlatformException("OSCVG000999", "not login, kicked out")
                }
                else -> throw e
            }
        }
    }

    /**
     * 其他线程正在重新登录，等待完成后进行本次请求
     * @param request Request
     * @return Boolean 是否其他线程正在重新登录
     */
    private fun wait4ReLoginFinish(request: Request): Boolean {
        // Login and logout requests never wait, so those sent while the latch is set go straight
        // through.
        if (reLoginCountDownLatch == null || isLogin(request) || isLogout(request)) {
            return false
        }

        try {
            reLoginCountDownLatch?.await()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        return true
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // True means this request was held until another thread's re-login ended, so a further
        // VMS002004 is not met with yet another re-login.
        val otherThreadReLogin = wait4ReLoginFinish(request)
        val reLoginCountBefore = reLoginCount

        try {
            return chain.proceed(request)
        } catch (e: PlatformException) {
            // Push-out and kick-out are checked before the login/logout test, so they are reported
            // even for login and logout requests.
            if ("VMS002028" == e.errorCode) {//被顶出登录
                HCBRequestDelegate.onExceedLogin()
                throw PlatformException("OSCVG000999", "not login, pushed out")
            }

            if ("VMS002030" == e.errorCode) {//被踢出登录
                HCBRequestDelegate.onKickedOut()
                throw PlatformException("OSCVG000999", "not login, kicked out")
            }

            if (isLogout(request) || isLogin(request)) {
                throw e
            }

            if ("VMS002004" != e.errorCode) {
                throw e
            }

            // 其他线程已经重新登录还是正在登录
            if (otherThreadReLogin) {
                throw PlatformException("OSCVG000999", "not login")
            }

            val otherThreadReLogin1 = wait4ReLoginFinish(request)
            if (!HCBRequestDelegate.mIsLogin.get()) {
                HCBRequestDelegate.onLoggedOut()
                throw PlatformException("OSCVG000999", "not login")
            }
            // Example: threads A and B both fail with a snapshot of 0. A takes the lock and logs
            // in again, raising the count to 1. B then takes the lock, sees 1 instead of 0, and
            // only resends.
            if (!otherThreadReLogin1) {
                synchronized(this) {
                    if (reLoginCount == reLoginCountBefore) {
                        reLogin()
                    }
                }
            }

            // A heartbeat is not resent after re-login; it fails with not login even when the
            // re-login worked.
            if (isHeartbeat(request)) {//heartbeat接口不进行重试
                throw PlatformException("OSCVG000999", "not login")
            }

            return requestAfterLogin(chain)
        }
    }

}
