/*
 * Formats HTTP exchanges and free-text messages into text blocks between a fixed opening and
 * closing line, and writes each block through a file logger that is created lazily. The exchange
 * variant buffers the whole response body and uses isPlaintext to sniff its first bytes. It then
 * logs either the body text or, for a binary body, only its byte count. Both variants append the
 * throwable's stack frames when one is given.
 */
package hik.common.os.otapclient.record

import hik.common.os.commonlogic.HttpFileLogger
import hik.common.os.otapclient.util.ConvertUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.util.Arrays

class RequestRecord2File : IRequestRecord {
    /**
     * Built on first access, so constructing this class creates no file logger until something is
     * recorded.
     */
    private val mHttpFileLogger by lazy { HttpFileLogger("otapclient") }

    /**
     * Heuristic binary check that never consumes the passed buffer: it inspects a copy of at most
     * the first 64 bytes and at most 16 code points, and an empty buffer returns true.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Newlines and tabs are control characters but also whitespace, so they pass; a
                // zero byte is control and not whitespace, so the whole body counts as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    /**
     * Unlike the message variant this one catches nothing, so a failure while reading the body or
     * writing the log reaches the caller.
     */
    @Throws(IOException::class)
    override fun record(request: Request, response: Response?, throwable: Throwable?) {
        val sb = StringBuilder("\n\u25bc\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25bc\n")
        sb.append("[requestUrl]: ${request.url}" + "\n")
        sb.append("[requestHeader]: ${request.headers}" + "\n")
        sb.append("[requestBody]: ${ConvertUtils.stringifyRequestBody(request)}" + "\n")
        if (response != null) {
            sb.append("[responseCode]: ${response.code}" + "\n")
            sb.append("[responseHeader]: ${response.headers}" + "\n")
            // Skips responses that cannot carry a body, such as replies to HEAD requests.
            if (response.promisesBody()) {
                val responseBody = response.body
                if (responseBody != null) {
                    val source = responseBody.source()
                    // Pulls the full body into the source's buffer so it can be inspected here
                    // without being consumed; a very large body is held entirely in memory.
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    var buffer = source.buffer
                    if (!isPlaintext(buffer)) {
                        sb.append("[responseBody]: (binary ${buffer.size}-byte body omitted)" + "\n")
                    } else {
                        val str = ConvertUtils.stringifyResponseBody(response.headers, buffer)
                        sb.append("[responseBody]: $str" + "\n")
                    }
                }
            }
        }
        if (throwable != null) {
            // Only the stack frames are logged via deepToString, not the throwable's message or
            // cause.
            sb.append("[responseError]: ${Arrays.deepToString(throwable.stackTrace)}" + "\n")
        }
        sb.append("\u25b2\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b2\n")
        mHttpFileLogger.logString(sb.toString())
    }

    override fun record(message: String, throwable: Throwable?) {
        try {
            val sb = StringBuilder("\n\u25bc\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25bc\n")
            sb.append("$message" + "\n")
            if (throwable != null) {
                sb.append("[responseError]: ${Arrays.deepToString(throwable.stackTrace)}" + "\n")
            }
            sb.append("\u25b2\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b2\n")
            mHttpFileLogger.logString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
