/*
 * Inspects OkHttp traffic to decide whether a body is byte-stream or readable text. The Response
 * check looks only at its Content-Type header, and the Request check looks only for multipart. The
 * Buffer check samples the body itself without consuming it. None of the methods keep state.
 */
package hik.common.os.otapclient.util

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.EOFException

import okhttp3.Request
import okhttp3.Response

import okio.Buffer

object RequestBodyUtils {

    fun isByteStream(response: Response): Boolean {
        // A missing header gives null, and toString() turns it into the text "null", so both
        // checks below return false.
        val contentType = response.header("Content-Type").toString()
        UserSubmitLog.d("RequestBodyUtils", "Content-Type: $contentType")
        // The image/ prefix test is case-sensitive, while the octet-stream test ignores case.
        return contentType.startsWith("image/") ||
                contentType.contains("application/octet-stream", true)
    }

    /**
     * 使用 Buffer 判断是否为明文
     */
    fun isPlainText(buffer: Buffer?): Boolean {
        if (buffer == null) {
            return false
        }
        try {
            val prefix = Buffer()
            // At most the first 64 bytes are sampled, and an empty buffer gives 0. copyTo leaves
            // the source buffer unread, so the caller can still consume the body afterwards.
            val byteCount = minOf(buffer.size, 64L)

            // 读取前 byteCount 字节并复制到 prefix
            buffer.copyTo(prefix, 0, byteCount)

            // 遍历前 16 个 Unicode 字符
            var charCount = 0
            // Decodes up to 16 code points. An empty prefix skips the loop and counts as plain
            // text.
            while (charCount < 16 && !prefix.exhausted()) {
                val codePoint = prefix.readUtf8CodePoint()

                // 非打印字符（除了换行符、制表符和空格）视为二进制
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }

                charCount++
            }

            return true // 所有字符均可打印
        } catch (e: EOFException) {
            // A decoding failure is reported as binary rather than thrown to the caller.
            return false // 读取失败视为二进制
        }
    }

    // 判断整个请求是否为明文（针对完整 Request）
    fun isPlainText(request: Request): Boolean {
        // Only a Content-Type containing "multipart" (case-sensitive) counts as binary. A missing
        // header or any other type returns true without reading the body.
        val contentType = request.header("Content-Type")
        if (contentType!= null && contentType.contains("multipart")) {
            // 对于 multipart 格式的文件上传，认为是二进制
            return false
        }

        return true
    }
}
