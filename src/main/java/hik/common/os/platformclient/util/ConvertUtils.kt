/*
 * Turns OkHttp request and response bodies into strings. Both methods catch failures and return an
 * empty string instead of throwing. A response body is gunzipped first when its Content-Encoding
 * header says gzip.
 */
package hik.common.os.platformclient.util

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Headers
import okhttp3.Request

import okio.Buffer
import okio.GzipSource

object ConvertUtils {

    fun isGzip(contentEncode: String?): Boolean {

        // The match ignores case and tolerates null: "GZIP" gives true, and a null or missing
        // header gives false.
        return "gzip".equals(contentEncode, true)
    }

    /**
     * 解析请求body具体内容
     */
    fun stringifyRequestBody(request: Request): String {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            var result = ""
            // A request with no body, such as a plain GET, leaves result as the empty string.
            copy.body?.run {
                writeTo(buffer)
                // Request bodies are decoded as UTF-8, unlike response bodies below.
                result = buffer.readUtf8()
            }
            result
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * 解析返回body具体内容, 处理gzip压缩内容
     */
    fun stringifyResponseBody(headers: Headers, buffer: Buffer): String {
        // Any exception, including a malformed gzip stream, makes this return an empty string.
        return try {
            var responseBuffer = buffer
            when (isGzip(headers.get("Content-Encoding"))) {
                true -> {
                    // Reads from a clone, so the caller's buffer keeps its compressed bytes; the
                    // decompressed bytes go into a fresh Buffer.
                    GzipSource(responseBuffer.clone()).use {
                        responseBuffer = Buffer()
                        responseBuffer.writeAll(it)
                    }
                }
                false -> {}
            }

            // Reads a clone so the buffer is not drained, and decodes with the platform default
            // charset, which need not be UTF-8.
            responseBuffer.clone().readString(Charset.defaultCharset())
        } catch (e: Exception) {
            ""
        }
    }

}
