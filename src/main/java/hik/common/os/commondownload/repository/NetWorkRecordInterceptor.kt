/*
 * An OkHttp interceptor that logs each request through UserSubmitLog. A completed response is
 * logged with its start time and elapsed milliseconds. An IOException is logged with the request
 * and then rethrown.
 */
package hik.common.os.commondownload.repository

import hik.common.os.usersubmitlog.request.OkHttpUserLog
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object NetWorkRecordInterceptor : Interceptor {

    private const val TAG = "OSCD-UserLogRecord"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response
        val startTime = System.currentTimeMillis()
        try {
            onRequest(request)

            // Exceptions other than IOException pass through without being logged.
            response = chain.proceed(request)

            // Cost is measured in wall-clock milliseconds, for example start 1000 and end 1250
            // give 250.
            onResponse(response, startTime, System.currentTimeMillis() - startTime)
        } catch (e: IOException) {
            e.printStackTrace()
            onException(request, e, startTime)
            // Rethrown so the call still fails for the caller after logging.
            throw e
        }

        return response
    }

    private fun onRequest(request: Request) {}

    private fun onResponse(response: Response, requestTime: Long, costTime: Long) {
        UserSubmitLog.d(TAG, OkHttpUserLog.responseLogStr(response, requestTime, costTime))
    }

    private fun onException(request: Request, exception: Exception, requestTime: Long?) {
        UserSubmitLog.logOfRequest(TAG, request, null, exception, exception.message, requestTime)
    }
}
