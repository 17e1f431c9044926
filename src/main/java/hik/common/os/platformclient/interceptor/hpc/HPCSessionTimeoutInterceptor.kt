/*
 * Recovers HPC requests whose token expired. A LAP001004 failure makes one thread log in again
 * through hpcDelegate while other threads wait, after which the request is sent once more.
 * reLoginCountDownLatch exists only while reLogin runs and is awaited by wait4ReLoginFinish before
 * each request. reLoginCount is read before sending and lets a thread skip its own re-login when
 * one began after it sent. Failures end in OSCVG000999 not-login errors after the matching
 * token-invalid callback.
 */
package hik.common.os.platformclient.interceptor.hpc

import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.os.common.PlatformException

import java.io.IOException
import java.util.concurrent.CountDownLatch

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * HPC token过期拦截器
 */
class HPCSessionTimeoutInterceptor(var hpcDelegate: HPCRequestDelegate) : Interceptor {

    /**
     * Set only for the duration of reLogin; awaited by other requests, then counted down and
     * cleared in its finally.
     */
    @Volatile
    var reLoginCountDownLatch: CountDownLatch? = null

    /**
     * Number of re-logins started so far.
     */
    @Volatile
    private var reLoginCount = 0

    /**
     * 是否是Heartbeat心跳
     *
     * @param request
     * @return
     */
    private fun isHeartbeat(request: Request): Boolean {
        return request.url.toString().endsWith("company/security/v1/heartbeat")
    }

    /**
     * 是否是登录请求
     *
     * @param request
     * @return
     */
    private fun isLogin(request: Request): Boolean {
        val url: String = request.url.toString()
        return url.contains("company/security/v1/account/login") ||
                url.contains("company/third_party/v1/jump/login") /*第三方登录*/ ||
                url.contains("company/third_party/v1/third_bind/login") ||
                url.contains("company/dev/auth/v1/login") ||
                url.contains("company/security/v2/account/login")
    }

    /**
     * 是否是登出请求
     *
     * @param request
     * @return
     */
    private fun isLogout(request: Request): Boolean {
        return request.url.toString().endsWith("company/security/v1/account/logout")
    }

    /**
     * 重新登录
     */
    @Synchronized
    @Throws(IOException::class)
    private fun reLogin() {
        reLoginCountDownLatch?.countDown()

        reLoginCountDownLatch = CountDownLatch(1)
        // Raised before the delegate call, so a thread comparing against its snapshot skips
        // re-login even when this attempt then fails.
        reLoginCount++

        try {
            hpcDelegate.reLogin()
        } catch (e: Exception) {
            e.printStackTrace()
            HPCRequestDelegate.onTokenInvalid()
            throw PlatformException("OSCVG000999", "not login")
        } finally {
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
            // A second LAP001004 after re-login calls HCCRequestDelegate.onTokenInvalid and
            // becomes not login; other errors pass up unchanged.
            if ("LAP001004" == e.errorCode) { //重新认证失败
                HCCRequestDelegate.onTokenInvalid()
                throw PlatformException("OSCVG000999", "not login")
            } else {
                throw e
            }
        }
    }

    /**
     * 其他线程正在重新登录，等待完成后进行本次请求
     * @param request Request
     * @return Boolean 是否其他线程正在重新登录
     */
    private fun wait4ReLoginFinish(request: Request): Boolean {
        // Login and logout requests skip the wait, so those sent while the latch is set are not
        // held by it.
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
        val request = chain.request()
        val otherThreadReLogin = wait4ReLoginFinish(request)
        val reLoginCountAtStart = reLoginCount

        try {
            return chain.proceed(request)
        } catch (e: PlatformException) {
            // Login and logout failures, and any code other than LAP001004, pass up unchanged.
            if (isLogout(request) || isLogin(request)) {
                throw e
            }

            if ("LAP001004" != e.errorCode) {
                throw e
            }

            // 其他线程已经重新登录还是正在登录
            if (otherThreadReLogin) {
                // A request that already waited out another thread's re-login and still got
                // LAP001004 fails here rather than starting another re-login.
                throw PlatformException("OSCVG000999", "not login")
            }

            val otherThreadReLogin1 = wait4ReLoginFinish(request)
            // If the login flag is already cleared, the token-invalid callback runs and no
            // re-login is tried.
            if (!HPCRequestDelegate.isLogin.get()) {
                HPCRequestDelegate.onTokenInvalid()
                throw PlatformException("OSCVG000999", "not login")
            }
            if (!otherThreadReLogin1) {
                synchronized(this) {
                    // A re-login that finished after this request was sent already renewed the token.
                    if (reLoginCount == reLoginCountAtStart) {
                        reLogin()
                    }
                }
            }

            // heartbeat接口不进行重试
            if (isHeartbeat(request)) {
                throw PlatformException("OSCVG000999", "not login")
            }
            return requestAfterLogin(chain)
        }
    }
}
