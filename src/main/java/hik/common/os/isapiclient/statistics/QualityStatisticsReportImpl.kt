/*
 * Reports the outcome of one finished OkHttp call to QualityStaticsAgent, then logs the same
 * values. It reads the URL, request and response sizes, success flag and status code from the
 * response, and takes the end time when the report is made. When the response declares no body
 * length, it measures one by turning the body into a string. Any exception is caught and logged,
 * so reporting never breaks the caller.
 */
package hik.common.os.isapiclient.statistics

import hik.common.os.isapiclient.ISAPILog
import hik.common.os.isapiclient.util.ConvertUtils
import hik.common.os.qualitystatics.QualityStaticsAgent
import okhttp3.Response

internal class QualityStatisticsReportImpl : IStatisticsReport {

    companion object {
        private const val TAG = "StatisticsReportImpl"
    }

    override fun commonNetworkRequestAnalytics(response: Response?, beginTime: Long) {
        try {
            if (response == null) {
                ISAPILog.e(TAG, "response is null")
                return
            }
            val request = response.request
            val url = request.url.toUrl().toString()
            // A request with no body counts as length 0.
            val requestLength = request.body?.contentLength() ?: 0L
            val responseLength = response.body?.contentLength()

            val result = response.isSuccessful
            val responseLengthRequest = responseLength ?: 0L
            // A declared length of -1 (unknown) or 0 both fall back to measuring the body, so a
            // response with no length header still reports a size. The measured size is the
            // character count of the body string, or 0 if that string is null.
            val responseSumLength = if (responseLengthRequest == -1L || responseLengthRequest == 0L) {
                //响应长度未知或为0时，解析响应体内容获取长度
                val stringify = ConvertUtils.stringifyResponseBody(response)
                stringify?.length?.toLong() ?: 0L
            } else {
                responseLength ?: 0L
            }
            val code = response.code
            // The end time is taken when the report is made, not when the response arrived.
            val endTime = System.currentTimeMillis()

            QualityStaticsAgent.commonNetworkRequestAnalytics(
                beginTime, endTime, url, requestLength, responseSumLength, result, code.toString()
            )

            ISAPILog.i(
                TAG,
                "{beginTime=$beginTime\nendTime=$endTime\nurl=$url \nrequestLength=$requestLength\nresponseLength=$responseSumLength\n" +
                        "result=$result\ncode=$code\n}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ISAPILog.e(TAG, e.message)
        }
    }

}
