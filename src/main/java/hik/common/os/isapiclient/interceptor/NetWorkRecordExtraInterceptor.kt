/*
 * Wraps each request and, only when proceeding throws ConnectException, logs the request,
 * exception and elapsed milliseconds through UserSubmitLog before rethrowing; successful responses
 * and other exceptions pass through unlogged.
 */
package hik.common.os.isapiclient.interceptor

import android.os.SystemClock
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.net.ConnectException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object NetWorkRecordExtraInterceptor : Interceptor {

    private const val tag = "OSIC-UserLogRecordEx"

    private fun onException(request: Request, exception: Exception, requestTime: Long) {
        // 无网络场景也记录日志
        UserSubmitLog.logOfRequest(
            tag, request, null, exception, exception.message,
            requestTime, (SystemClock.elapsedRealtime() - requestTime).toInt()
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The monotonic elapsedRealtime clock keeps the measured duration unaffected by wall clock
        // changes.
        val requestTime = SystemClock.elapsedRealtime()
        return try {
            val response = chain.proceed(request)
            return response
        } catch (exception: ConnectException) {
            onException(request, exception, requestTime)
            throw exception
        }
    }

}
