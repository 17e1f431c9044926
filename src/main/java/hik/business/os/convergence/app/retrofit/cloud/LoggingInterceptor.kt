/*
 * OkHttp interceptor that logs the request method, URL and body, the response code and the
 * response body through a Logger, but only for URLs the Filter accepts. Rejected requests pass
 * straight through, though their response bodies are still fully buffered. Gzip responses are
 * decompressed from a copy for logging, and bodies that look binary are reported by size only.
 */
package hik.business.os.convergence.app.retrofit.cloud

import java.io.EOFException
import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import okhttp3.internal.http.promisesBody

import okio.Buffer
import okio.GzipSource

/**
 * 网络参数log拦截器
 *
 */
class LoggingInterceptor(
    private val filter: Filter,
    private val logger: Logger
) : Interceptor {
    fun interface Logger {
        fun log(message: String)
    }

    /**
     * Returning true selects a request for detailed logging, and false skips it.
     */
    interface Filter {
        fun filter(url: HttpUrl): Boolean
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // On the unlogged path, the whole body is still pulled into the source buffer before
        // returning.
        if (!filter.filter(url)) {
            val response = chain.proceed(request)
            if (response.promisesBody()) {
                response.body?.source()?.request(Long.MAX_VALUE)
            }
            return response
        }
        logger.log("Start Request Method = [${request.method}] url = [${url.toUrl()}]")
        // The request body is copied into a buffer before proceeding, but the message is logged in
        // finally, so it appears after the call whether the call succeeds or throws.
        val msg = request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            "Request Body = ${buffer.readString(StandardCharsets.UTF_8)}"
        }

        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("HTTP FAILED: " + e.stackTraceToString())
            throw e
        } finally {
            msg?.let { logger.log(it) }
        }.apply {
            logger.log("Code = ${code} ")

            if (this.promisesBody()) {
                val responseBody = body!!
                val source = responseBody.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer
                var gzippedLength: Long? = null

                if ("gzip"
                        .equals(headers["Content-Encoding"], ignoreCase = true)
                ) {
                    gzippedLength = buffer.size
                    // Decompresses a clone, so the original buffered bytes remain for whoever
                    // reads the response.
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }
                if (!buffer.isPlaintext()) {
                    logger.log("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                    return this
                }

                // A body with content length zero skips this line, while an unknown length of -1
                // still logs.
                if (responseBody.contentLength() != 0L) {
                    logger.log("Response Body = ${buffer.clone().readString(StandardCharsets.UTF_8)}")
                }
                if (gzippedLength != null) {
                    logger.log("<-- END HTTP (" + buffer.size.toString() + "-byte, " + gzippedLength.toString() + "-gzipped-byte body)")
                }
            }
        }
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private fun Buffer.isPlaintext(): Boolean {
        try {
            val prefix = Buffer()
            // Samples at most 64 bytes and 16 code points; a 10-byte body copies all 10 bytes, and
            // the loop stops when the sample is exhausted.
            val byteCount = if (size < 64) size else 64
            copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // A control character other than whitespace, such as NUL, marks the body as
                // binary, while a newline or tab does not.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
