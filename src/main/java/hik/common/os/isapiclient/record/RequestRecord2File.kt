/*
 * Writes one formatted text record per HTTP exchange to an HttpFileLogger named isapiclient.
 * record builds the entry in a StringBuilder. It adds the request URL, headers and body. When a
 * response exists it adds the response code, headers and body. When a throwable is given it adds
 * the error's stack trace. A marker line frames the entry above and below, and the logger receives
 * it as one string.
 */
package hik.common.os.isapiclient.record

import hik.common.os.commonlogic.HttpFileLogger
import hik.common.os.isapiclient.util.ConvertUtils
import java.io.EOFException
import java.io.IOException
import java.util.Arrays
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer

class RequestRecord2File : IRequestRecord {

    /**
     * Created on the first record call, not at construction.
     */
    private val mHttpFileLogger: HttpFileLogger by lazy {
        HttpFileLogger("isapiclient")
    }

    /**
     * Treats the body as text if its first 16 code points contain no control character other than
     * whitespace. They are read from a copy of at most 64 bytes, so a 10-byte body copies all 10
     * bytes and returns true once they run out.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    return true
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }

            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    @Throws(IOException::class)
    override fun record(request: Request, response: Response?, throwable: Throwable?) {

        val logMessage = StringBuilder()
        logMessage.append("\n\u25bc\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25bc\n")
        logMessage.append("[requestUrl]: ${request.url}\n")
        logMessage.append("[requestHeader]: ${request.headers}\n")
        logMessage.append("[requestBody]: ${ConvertUtils.stringifyRequestBody(request)}\n")

        if (response != null) {
            logMessage.append("[responseCode]: ${response.code}\n")
            logMessage.append("[responseHeader]: ${response.headers}\n")
            // promisesBody skips responses that carry no body, such as HEAD, 204 or 304.
            if (response.promisesBody()) {
                response.body?.let {
                    val responseBody = it.source()
                    // Asks the source to load the whole body into its buffer. isPlaintext copies
                    // from that buffer instead of reading it, so the buffered bytes are not
                    // consumed there.
                    responseBody.request(java.lang.Long.MAX_VALUE)
                    var buffer = responseBody.buffer
                    if (!isPlaintext(buffer)) {
                        logMessage.append("[responseBody]: (binary ${buffer.size}-byte body omitted)\n")
                    } else {
                        logMessage.append("[responseBody]: ${ConvertUtils.stringifyResponseBody(response.headers, buffer)}\n")
                    }
                }
            }
        }
        if (throwable != null) {
            // Only the stack frames are written, not the exception message.
            logMessage.append("[responseError]: ${Arrays.deepToString(throwable.stackTrace)}\n")
        }
        logMessage.append("\u25b2\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b2\n")
        mHttpFileLogger.logString(logMessage.toString())
    }
}
