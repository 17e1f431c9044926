/*
 * Detects an expired session reported as VMS002004, re-logs in through the delegate and replays
 * the request, while other requests wait for that re-login. A CountDownLatch held in
 * reLoginCountDownLatch marks a re-login in progress: new requests block on it before proceeding,
 * and reLogin counts it down and clears it when done. reLoginCount is read before each request is
 * sent, so only the first failing request starts a re-login; later failures see that the count has
 * changed and just retry. Login and logout requests never wait, are never retried and never
 * trigger a re-login.
 */
package hik.common.os.platformclient.interceptor.hcc

import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.os.common.PlatformException
import java.io.IOException
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HCCSessionTimeoutInterceptor(var hccDelegate: HCCRequestDelegate) : Interceptor {

    /**
     * This field is non-null only while reLogin runs, and waiting requests block on it until it is
     * counted down.
     */
    @Volatile
    var reLoginCountDownLatch: CountDownLatch? = null

    /**
     * Counts finished re-logins, so a request that failed before a re-login ended does not start
     * another one.
     */
    @Volatile
    private var reLoginCount = 0

    private fun isHeartbeat(request: Request) : Boolean {
        return request.url.toString().contains("auth/security/v1/heartbeat")
    }

    private fun isLogin(request: Request) : Boolean {
        return request.url.toString().contains("auth/security/v1/login")
    }

    private fun isLogout(request: Request) : Boolean {
        return request.url.toString().contains("auth/security/v1/logout")
    }

    /**
     * 重新登录
     */
    @Synchronized
    @Throws(IOException::class)
    private fun reLogin() {
        // Releases any threads still waiting on an earlier latch before replacing it.
        reLoginCountDownLatch?.countDown()
        reLoginCountDownLatch = CountDownLatch(1)
        try {
            hccDelegate.reLogin()
        } catch (e: IOException) {
            e.printStackTrace()
            // A not-login failure from the delegate is passed on unchanged. Any other I/O failure
            // marks the token invalid and is rewritten to the not-login code.
            if (e is PlatformException && e.errorCode == "OSCVG000999") {
                throw e
            }
            HCCRequestDelegate.onTokenInvalid()
            throw PlatformException("OSCVG000999", "not login")
        } finally {
            // Runs on both success and failure, so waiting threads are released and the count
            // still moves even when re-login fails.
            reLoginCount++
            reLoginCountDownLatch?.countDown()
            reLoginCountDownLatch = null
        }
    }

    /**
     * 请求登录完成过的request
     */
    @Throws(IOException::class)
    private fun requestAfterLogin(chain: Interceptor.Chain): Response {
        try {
            // Replays the request once after a re-login. VMS002004 triggers onTokenInvalid and
            // VMS002028 triggers onExceedLogin, and both end as not-login errors.
            return chain.proceed(chain.request())
        } catch (e: PlatformException) {
            if (e.errorCode == "VMS002004") {
                HCCRequestDelegate.onTokenInvalid()
                throw PlatformException("OSCVG000999", "not login")
            }
            if (e.errorCode == "VMS002028") {
                HCCRequestDelegate.onExceedLogin()
                throw PlatformException("OSCVG000999", "not login, pushed out")
            }
            throw e
        }
    }


    private fun wait4ReLoginFinish(request: Request) : Boolean {
        // Returns true only if a re-login was in progress and this call waited for it; login and
        // logout requests never wait.
        if (reLoginCountDownLatch == null || isLogin(request) || isLogout(request)) {
            return false
        }
        try {
            // Interruption or any other error while waiting is only logged, and the method still
            // reports that it waited.
            reLoginCountDownLatch?.await()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var reLoginFinish = wait4ReLoginFinish(request)
        // The count is read after any wait, so a re-login that finished during the wait does not
        // count for this request.
        val reLoginCountBefore = reLoginCount
        try {
            return chain.proceed(request)
        } catch (e: PlatformException) {
            if (isLogout(request) || isLogin(request)) {
                //登录注销，ERROR直接返回
                throw e
            }
            if (e.errorCode != "VMS002004") {
                //其他错误直接返回
                throw e
            }
            // If the request was sent after waiting for a re-login and still got VMS002004, no
            // second re-login is attempted.
            if (reLoginFinish) {
                throw PlatformException("OSCVG000999", "not login")
            }
            reLoginFinish = wait4ReLoginFinish(request)
            // When the delegate's mIsLogin flag is false, the token is marked invalid instead of
            // trying a re-login.
            if (!HCCRequestDelegate.mIsLogin.get()) {
                HCCRequestDelegate.onTokenInvalid()
                throw PlatformException("OSCVG000999", "not login")
            }
            if (!reLoginFinish) {
                synchronized(this) {
                    // Checked again under the lock. For example, if 3 was read before sending and
                    // another thread's re-login has since raised it to 4, reLogin is skipped and
                    // the request is only retried.
                    if (reLoginCount == reLoginCountBefore) {
                        reLogin()
                    }
                }
            }
            //不再重新请求的接口
            if (isHeartbeat(request)) {
                throw PlatformException("OSCVG000999", "not login")
            }
            return requestAfterLogin(chain)
        }
    }
}
