/*
 * Subclasses the logging network interceptor so that responses whose Content-Type contains
 * text/event-stream bypass logging. Every other response goes on to the parent's onResponse.
 */
package hik.common.os.platformclient.kmp

import hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor
import okhttp3.Response

/**
 * 对 SSE（Content-Type: text/event-stream）响应跳过 [NetWorkRecordInterceptor] 的记录，避免干扰数据流。
 */
internal class SseSafeNetWorkRecordInterceptor(
    private val logTag: String
) : NetWorkRecordInterceptor(logTag) {

    companion object {
        private const val SSE_CONTENT_TYPE = "text/event-stream"
    }

    override fun onResponse(response: Response, requestTime: Long, costTime: Long) {
        // Content-Type 形如 "text/event-stream" 或 "text/event-stream; charset=utf-8"
        val contentType = response.header("Content-Type")
        // A case-insensitive contains check also matches values with parameters or other casing,
        // e.g. "Text/Event-Stream; charset=utf-8". A missing header leaves contentType null, so
        // that response is logged normally.
        if (contentType?.contains(SSE_CONTENT_TYPE, ignoreCase = true) == true) return

        super.onResponse(response, requestTime, costTime)
    }
}
