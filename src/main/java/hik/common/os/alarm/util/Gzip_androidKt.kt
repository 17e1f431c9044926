/*
 * Turns Base64 text of GZIP data into the UTF-8 string it holds. Null or empty input gives null.
 */
package hik.common.os.alarm.util

import android.util.Base64

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/**
 * Android 端使用 java.util.zip.GZIPInputStream 实现 GZIP + Base64 解压，解压失败时返回原字符串
 */
fun unGZipBase64(input: String?): String? {
    if (input.isNullOrEmpty()) return null
    return try {
        val gzipBytes = Base64.decode(input, Base64.DEFAULT)
        val gzipStream = GZIPInputStream(ByteArrayInputStream(gzipBytes))
        gzipStream.use { it.readBytes().decodeToString() }
    } catch (e: Throwable) {
        // Catching Throwable also covers errors, so no failure ever escapes this function.
        input
    }
}
