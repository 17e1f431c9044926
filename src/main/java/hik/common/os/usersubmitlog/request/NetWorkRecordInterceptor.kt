/*
 * An OkHttp interceptor that logs each request before sending it and logs the response with its
 * elapsed time. On an IOException it records the failed request, then rethrows. Subclasses can
 * override the three hooks.
 */
package hik.common.os.usersubmitlog.request

import android.os.SystemClock
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class NetWorkRecordInterceptor(private val tag: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // elapsedRealtime is monotonic, so wall-clock changes do not affect costTime; for example,
        // 1000 then 1250 gives 250 ms.
        val requestTime = SystemClock.elapsedRealtime()
        try {
            onRequest(request)

            val response = chain.proceed(request)

            val responseTime = SystemClock.elapsedRealtime()
            onResponse(response, requestTime, responseTime - requestTime)

            return response
        } catch (e: IOException) {
            e.printStackTrace()
            onException(request, e, requestTime)
            // Rethrowing keeps the failure visible to OkHttp's caller; only an IOException reaches
            // onException, and other exceptions pass through without being logged.
            throw e
        }
    }

    open fun onRequest(request: Request) {
        UserSubmitLog.d(
            "$tag-request",
            OkHttpUserLog.requestLogStr(request),
        )
    }

    open fun onResponse(response: Response, requestTime: Long, costTime: Long) {
        UserSubmitLog.d(
            tag,
            OkHttpUserLog.responseLogStr(response, requestTime, costTime),
        )
    }

    open fun onException(request: Request, exception: Exception, requestTime: Long?) {
        UserSubmitLog.logOfRequest(
            tag,
            request,
            null,
            exception,
            exception.toString(),
            requestTime,
        )
    }
}
