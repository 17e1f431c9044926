package ezpm.download4

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Wraps each response body of the distribution client so that the bytes read are reported to
 * [sink] as a percentage of the body's length; nothing is reported while the server gives no
 * length, and each percentage is reported once.
 */
class DownloadInterceptor(private val sink: EventSink) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressBody(body, sink)).build()
    }

    private class ProgressBody(private val body: ResponseBody, private val sink: EventSink) : ResponseBody() {
        private var totalRead = 0L
        private var lastPercent = -1

        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read != -1L) totalRead += read
                    report()
                    return read
                }
            }.buffer()
        }

        private fun report() {
            val total = contentLength()
            if (total <= 0) return
            val percent = (totalRead * 100 / total).toInt()
            if (percent != lastPercent) {
                lastPercent = percent
                sink.onProgress(percent)
            }
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
