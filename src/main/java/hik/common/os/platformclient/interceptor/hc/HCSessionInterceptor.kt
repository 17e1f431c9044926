/*
 * Keeps a platform session alive for OkHttp calls by running the v3 gateway login when needed.
 * intercept takes one of three paths: a login call goes straight to refreshSession; a page-list
 * call made while sessionId is empty triggers a login first; any other call is sent, and if
 * isSessionInvalid judges the reply expired, a login runs and the call is sent again.
 * refreshSession lets one login run at a time through a companion lock and flag, checks the reply
 * with handleRefreshSessionResponse and reports the outcome to EVENT_SERVICE.
 */
package hik.common.os.platformclient.interceptor.hc

import android.annotation.SuppressLint
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.bean.hc.InternalBaseResp
import hik.common.os.platformclient.bean.hc.InternalBaseRespV3
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.DATA_SERVICE
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.EVENT_SERVICE
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.REQUEST_SERVICE
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.platformBaseParam
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.refreshSessionId
import hik.common.os.platformclient.delegate.HCRequestDelegate.Companion.sessionId
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.JsonUtils

import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * HC的session过期拦截器
 */
class HCSessionInterceptor : Interceptor {

    /**
     * Set at the start of every intercept call, so a value never carries over from an earlier
     * request on the same thread; refreshSession hands it to onRefreshSessionError to mark whether
     * the failed login was a direct login call.
     */
    private val mIsAutoLoginRef = ThreadLocal<Boolean?>()

    /**
     * Shared by every instance, so logins are serialised across all interceptors, not per client.
     */
    companion object {
        // 是否正在刷新session
        @Volatile
        private var isRefreshing = false

        private val refreshSessionLock: ReentrantLock = ReentrantLock()
    }

    /**
     * The flag is raised before the lock is taken and cleared by whoever leaves. Example: A and B
     * both set it, A locks, logs in, clears it and unlocks; B then locks, sees false and returns
     * the current sessionId and refreshSessionId as a synthetic 200 JSON body instead of logging
     * in again.
     */
    @SuppressLint("WrongConstant")
    @Throws(IOException::class)
    private fun refreshSession(chain: Interceptor.Chain, request: Request): Response {
        return try {
            isRefreshing = true
            refreshSessionLock.lock()
            try {
                if (!isRefreshing) {
                    // 5、刷新session id等完成，获取到新的session id
                    val data: MutableMap<String, Any> = HashMap()
                    // The body has the shape {sessionInfo: {refreshSessionId, sessionId}}, with
                    // both values read from the shared companion at this moment.
                    val sessionInfo: MutableMap<String, Any?> = HashMap()
                    data["sessionInfo"] = sessionInfo
                    sessionInfo["refreshSessionId"] = refreshSessionId
                    sessionInfo["sessionId"] = sessionId
                    return Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(HttpURLConnection.HTTP_OK)
                        .message("OK")
                        .body(
                            ResponseBody.create("application/json".toMediaType(), JsonUtils.toString(data))
                        )
                        .build()
                }

                // 1、判断当前登陆的信息是否为空
                if (TextUtils.isEmpty(refreshSessionId)) {
                    // The listener is told first; the outer catch then also reports this exception
                    // through onRefreshSessionError before rethrowing it.
                    EVENT_SERVICE!!.onRefreshSessionIdEmpty()
                    throw PlatformException("type", "")
                }

                // 2、开始刷新session
                var response: Response = chain.proceed(request)

                // 3、处理response，判断是否登陆成功
                val result: Map<String, Any?>
                // A 504 gets exactly one retry with a rebuilt copy of the request, after closing
                // the first response; a second 504 fails in handleRefreshSessionResponse as an
                // HTTP error. On a parse failure the response is closed, since it will not reach
                // the caller.
                if (response.code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    response.close()
                    response = chain.proceed(request.newBuilder().build())
                    result = try {
                        handleRefreshSessionResponse(response)
                    } catch (e: Exception) {
                        response.close()
                        throw e
                    }
                } else {
                    result = try {
                        handleRefreshSessionResponse(response)
                    } catch (e: Exception) {
                        response.close()
                        throw e
                    }
                }

                // A failing success listener is only logged, and the login response is still
                // returned.
                try {
                    EVENT_SERVICE!!.onRefreshSessionSuccess(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 4、登陆成功释放锁，唤醒其它等待的线程
                response
            } catch (e: Exception) {
                // Every failure above reaches the listener, and the exception then propagates to
                // the caller.
                EVENT_SERVICE!!.onRefreshSessionError(mIsAutoLoginRef.get() == true, e)
                throw e
            }
        } finally {
            // Runs on every exit, including the early return for waiting threads, so the flag
            // drops and the lock is released even when the login throws.
            isRefreshing = false
            refreshSessionLock.unlock()
        }
    }

    private fun isRefreshRequest(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("v3/apigateway/login")
    }

    /**
     * 是否需要刷新sessionId
     */
    private fun isNeedRefreshSession(request: Request): Boolean {
        val url = request.url.toString()
        if (url.contains("pagelist") && sessionId!!.isEmpty()) {
            return true
        }
        return false
    }

    /**
     * Returns the parsed login body plus httpCode, after three checks: a 2xx status, a non-empty
     * body with a meta object, and meta.code equal to 200.
     */
    @SuppressLint("WrongConstant")
    @Throws(Exception::class)
    private fun handleRefreshSessionResponse(response: Response): Map<String, Any?> {
        if (!response.isSuccessful) {
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(response.code), response.message)
        }

        val body = response.body
        if (body == null) {
            throw PlatformException("OSCVG000001", "")
        }

        // The whole body is buffered and read from a clone, which leaves the response body unread
        // for whoever receives the response.
        val source = body.source()
        source.request(Long.MAX_VALUE)
        val respBodyBuffer = source.buffer.clone()
        val respBodyJson = respBodyBuffer.readString(StandardCharsets.UTF_8)
        if (respBodyJson.isEmpty()) {
            throw PlatformException("OSCVG000001", "")
        }

        val result: MutableMap<String, Any?> = Gson().fromJson<Map<String, Any?>>(
            respBodyJson, object : TypeToken<Map<String, Any>>() {}.type
        ).toMutableMap()
        result["httpCode"] = response.code
        if (result["meta"] == null) {
            throw PlatformException("OSCVG000001", "")
        }

        val meta = result["meta"] as Map<*, *>
        // Example: meta code 200 arrives as 200.0, prints as "200.0", becomes 200 and passes;
        // 401.0 becomes 401 and is thrown with the HCSaaS prefix and the whole result map.
        if (meta["code"].toString().toDouble().toInt() != HttpURLConnection.HTTP_OK) {
            throw PlatformException(
                ErrorEnum.HCSaaS.joinPrefixToCode(meta["code"].toString().toDouble().toInt()),
                meta["message"].toString(),
                result
            )
        }
        return result
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val origin: Request = chain.request()
        mIsAutoLoginRef.set(isRefreshRequest(origin))
        return if (java.lang.Boolean.TRUE == mIsAutoLoginRef.get()) {
            // 1、刷新session
            return refreshSession(chain, origin)
        } else if (isNeedRefreshSession(origin)) {
            // 2、判断是否已登陆，没有登陆开始刷新session
            refreshSession(chain, createRefreshSessionRequest()).close()

            // 3、重新请求接口
            chain.proceed(origin)
        } else {
            // The validity check reads a cloned buffer, so a valid response goes back with its
            // body still unread.
            val response: Response = chain.proceed(origin)
            if (isSessionInvalid(origin, response)) {
                // 4、关闭之前的response
                response.close()

                // 5、重新刷新session
                refreshSession(chain, createRefreshSessionRequest()).close()

                // 6、重新请求接口
                chain.proceed(origin.newBuilder().build())
            } else {
                response
            }
        }
    }

    /**
     * A reply counts as expired on HTTP 401, on meta.code 401 for a v3 URL, or on resultCode -3
     * for any other URL. Any exception, including a parse failure, counts as not expired.
     */
    private fun isSessionInvalid(request: Request, response: Response): Boolean {
        try {
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return true
            }
            val body = response.body
            val source = body?.source()
            source?.request(Long.MAX_VALUE)
            val bodyString = source?.buffer?.clone()?.readString(StandardCharsets.UTF_8)
            if (isV3Request(request)) {
                val respV3: InternalBaseRespV3 = JsonUtils.fromJson(bodyString, InternalBaseRespV3::class.java)
                if (respV3.meta != null && HttpURLConnection.HTTP_UNAUTHORIZED == respV3.meta!!.code) {
                    return true
                }
            } else {
                val respV1: InternalBaseResp = JsonUtils.fromJson(bodyString, InternalBaseResp::class.java)
                // -3 表示session过期
                if (-3 == respV1.resultCode) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 判断是否v3接口
     */
    private fun isV3Request(request: Request): Boolean {
        val url = request.url.toString()
        return url.contains("/v3/")
    }

    /**
     * Builds the PUT login form, whose URL matches isRefreshRequest. A null refreshSessionId is
     * sent as an empty string.
     */
    private fun createRefreshSessionRequest(): Request {
        val v3Address = REQUEST_SERVICE!!.getV3ServerAddress()
        return Request.Builder()
            .url("${v3Address}v3/apigateway/login")
            .put(
                FormBody.Builder()
                    .add("refreshSessionId", if (refreshSessionId != null) refreshSessionId!! else "")
                    .add("featureCode", platformBaseParam.featureCode)
                    .add("cuName", platformBaseParam.hardwareName)
                    .add("pushRegisterJson", DATA_SERVICE!!.getRegisterTokenInfo())
                    .build()
            )
            .build()
    }
}
