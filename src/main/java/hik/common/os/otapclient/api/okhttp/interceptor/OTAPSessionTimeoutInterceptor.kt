/*
 * Retries requests whose session has expired by running one shared re-login and then sending the
 * request again. Ordinary requests wait on reLoginCountDownLatch while a re-login is running. When
 * an OTAPException carries either session error code, reLogin lets the first thread call
 * iotapProtocol.internalLogin while later threads wait, and the request is then sent once more.
 * Session requests never wait and never trigger re-login, so the login request cannot block on its
 * own latch.
 */
package hik.common.os.otapclient.api.okhttp.interceptor

import hik.common.os.otapclient.OTAPILog
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.record.RequestRecordManager
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.IOException
import java.util.concurrent.CountDownLatch

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 鉴权拦截器
 * 流程：
 * 1. 请求进行拦截，查看reLoginCountDownLatch是否为空，
 *  - 空：未开启重新登录流程，请求继续进行
 *  - 不空：
 *  2. 该请求是否是下面4个接口：
 *  (1) /iot/global/0-global/model/service/operate/Session/AuthInfo  (获取salt)
 *  (2) /iot/global/0-global/model/service/operate/Session/Login」  (重新登录)
 *  (3) /iot/global/0-global/model/service/operate/Session/HeartBeat  (心跳保持)
 *  (4) /iot/global/0-global/model/service/operate/Session/Logout  (登出)
 *      - 是：直接进行请求
 *      - 否：
 *  3. 判断接口是否返回了 0x0020000f 和 0x00200010，
 *  (1) 是，则直接走重新登录的流程
 *  (2) 否，直接抛出异常
 *  4. 开启重新登录流程：
 *  (1) reLoginCountDownLatch开启减1 暂停其他请求
 *  (2) 调用本地登录逻辑，通过 reLoginCountDownLatch的计数把
 *      - 登录成功后 -> countDown() ：reLoginCountDownLatch计数器 -1，解开因 reLoginCountDownLatch.await() 导致的拦截请求
 *      - 登录异常捕获及本地登录失败后通知异常 -> countDown() ：reLoginCountDownLatch计数器 -1，解开因 reLoginCountDownLatch.await() 导致的拦截请求
 *  (3) 解锁后，所有被获取拦截后的线程，继续进行：
 *      - 此线程失败，返回结果通知上层
 *      - 此线程成功，直接丢掉原先失败的结果由新的请求结果替换掉上次请求的结果
 *
 */
internal class OTAPSessionTimeoutInterceptor(private val iotapProtocol: IOTAPProtocol) : Interceptor {

    @Volatile
    var reLoginCountDownLatch: CountDownLatch? = null

    private fun isHeartbeat(request: Request): Boolean {
        val urlString = request.url.toString()

        return urlString.contains("iot/global/0-global/model/service/operate/Session/HeartBeat");
    }

    /**
     * The check is a substring test on the whole URL, so it matches whatever host or base path
     * comes first; AuthInfo counts as part of login here.
     */
    private fun isLogin(request: Request): Boolean {
        val urlString = request.url.toString()

        return urlString.contains("iot/global/0-global/model/service/operate/Session/AuthInfo") ||
                urlString.contains("iot/global/0-global/model/service/operate/Session/Login");
    }

    private fun isLogout(request: Request): Boolean {
        val urlString = request.url.toString()

        return urlString.contains("iot/global/0-global/model/service/operate/Session/Logout");
    }

    private fun reLogin() {
        val running = synchronized(this) {
            // also returns the old value. The thread that finds null installs a new latch and gets
            // null back, so only that thread logs in; the lock stops two threads from both seeing
            // null.
            reLoginCountDownLatch.also { if (it == null) reLoginCountDownLatch = CountDownLatch(1) }
        }
        if (running != null) {
            // Another thread is already logging in, so this call returns once that thread releases
            // the latch and lets the caller retry.
            running.await()
            return
        }
        try {
            iotapProtocol.internalLogin({ success: Boolean, exception: OTAPException? ->
                reLoginCountDownLatch?.countDown()
                reLoginCountDownLatch = null
                RequestRecordManager.record("重新登录结束: 登录结果$success", exception)
                UserSubmitLog.d(
                    OTAPILog.TAG,
                    "重新登录结束: 登录结果$success",
                    exception
                )
                if (!success) throw exception!!
            }, {
                reLoginCountDownLatch?.await()
            })
        } catch (e: OTAPException) {
            e.printStackTrace()
            // The latch is released and cleared on failure as well; otherwise waiting requests
            // would hang and later expirations would only wait instead of logging in.
            reLoginCountDownLatch?.countDown()
            reLoginCountDownLatch = null
            throw e
        }
    }

    private fun requestAfterLogin(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: OTAPException) {
            e.printStackTrace()
            throw e
        }
    }

    private fun wait4ReLoginFinish(request: Request): Boolean {
        if (!isLogin(request) &&
            !isLogout(request) &&
            !isHeartbeat(request) &&
            reLoginCountDownLatch != null
        ) {
            try {
                // Interrupts are swallowed, so the request still goes ahead; returning true tells
                // intercept that this request has already waited once.
                reLoginCountDownLatch?.await()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return true
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val isWaiting = wait4ReLoginFinish(originRequest)
        try {
            return chain.proceed(originRequest)
        } catch (exception: OTAPException) {
            if (isLogout(originRequest) ||
                isLogin(originRequest) ||
                isHeartbeat(originRequest)
            ) {
                //登出、登录、心跳等接口报登录失败，直接抛出异常，不触发重连
                throw exception
            }
            // Example: a query fails with 0x0020000f while no latch exists. isWaiting is false, so
            // this thread logs in and resends the query, and any OTAPException from that retry
            // goes to the caller.
            if (exception.errorCode == "0x0020000f" ||
                exception.errorCode == "0x00200010") {
                //登录失败需要重新登录的情况
                if (isWaiting) {
                    // A request that already waited for a re-login and still gets a session error
                    // is not retried, so it cannot loop through repeated re-logins.
                    throw OTAPException("OSCVG000999","not login")
                }
                // The latch is checked again because another thread may have started a re-login
                // since this request was sent; in that case this request waits instead of starting
                // a second one.
                if (!wait4ReLoginFinish(originRequest)) {
                    reLogin()
                }
                //由于本次登录为重新登录，故请求继续进行
                return requestAfterLogin(chain)
            } else {
                throw exception
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw OTAPException("OSCVG000007", e.message)
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw OTAPException("OSCVG000099", ex.message)
        }
    }
}
