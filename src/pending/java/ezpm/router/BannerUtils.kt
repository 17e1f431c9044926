package ezpm.router

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.security.PrivateKey

/**
 * Static helpers that several unrelated callers share: the banner's page mapping, the device
 * SDK's fixed-size text fields, the OTAP zone status values, the AP configuration's private key
 * and the captcha response body.
 */
object BannerUtils {

    /**
     * The private key of the RSA pair made for the current AP security request; the answer's AES
     * key is decrypted with it.
     */
    @JvmStatic
    var privateKey: PrivateKey? = null

    /**
     * Maps an adapter position to the position among the real items. A looping banner holds one
     * extra page at each end: slot 0 shows the last real item and slot realCount + 1 the first.
     */
    @JvmStatic
    fun getRealPosition(position: Int, realCount: Int, loop: Boolean): Int {
        if (!loop) {
            return position
        }
        return when (position) {
            0 -> realCount - 1
            realCount + 1 -> 0
            else -> position - 1
        }
    }

    /**
     * The bytes of a fixed-size SDK field before its first zero byte (all of them when there is
     * none); null gives an empty array.
     */
    @JvmStatic
    fun trimBytes(bytes: ByteArray?): ByteArray {
        if (bytes == null) {
            return ByteArray(0)
        }
        var length = 0
        while (length < bytes.size && bytes[length] != 0.toByte()) {
            length++
        }
        return bytes.copyOf(length)
    }

    /**
     * The text of a fixed-size SDK field: the bytes before the first zero byte, decoded as GB2312
     * as the device SDK writes them; null gives "".
     */
    @JvmStatic
    fun bytesToString(bytes: ByteArray?): String =
        String(trimBytes(bytes), Charset.forName("GB2312"))

    /**
     * An OTAP status string as a flag: true for [trueValue], false for [falseValue], null for
     * anything else (or no value).
     */
    @JvmStatic
    fun toBinaryStatus(value: String?, trueValue: String, falseValue: String): Boolean? =
        when (value) {
            null -> null
            trueValue -> true
            falseValue -> false
            else -> null
        }

    /**
     * A magnet contact status of the OTAP model: "yes" (open, shocked, tilted) is true, any other
     * reported value false, no value null.
     */
    @JvmStatic
    fun toMagnetStatus(value: String?): Boolean? = value?.let { it == "yes" }

    /**
     * Reads the stream to its end into memory, so that its bytes can be read more than once.
     */
    @JvmStatic
    fun cloneInputStream(input: InputStream): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        input.copyTo(output)
        output.flush()
        return output
    }

    /**
     * The stream's bytes as UTF-8 text.
     */
    @JvmStatic
    fun getResponseBody(input: InputStream): String =
        input.readBytes().toString(Charsets.UTF_8)
}
