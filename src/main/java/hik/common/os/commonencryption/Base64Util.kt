/*
 * Wraps android.util.Base64 with the NO_WRAP flag, so encoded output has no line breaks, and
 * converts strings through UTF-8. The decoders return null on malformed input instead of throwing,
 * and the encoders always return a string.
 */
package hik.common.os.commonencryption

import android.util.Base64

object Base64Util {
    fun decodeBase64(data: String): ByteArray? {
        return try {
            val byteArray = data.toByteArray(charset("UTF-8"))
            Base64.decode(byteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    fun encodeBase64(data: String): String {
        val bytes = data.toByteArray(charset("UTF-8"))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun decodeBase64(bytes: ByteArray): ByteArray? {
        return try {
            Base64.decode(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
