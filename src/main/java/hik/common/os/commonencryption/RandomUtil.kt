package hik.common.os.commonencryption

import java.security.SecureRandom

/**
 * Random strings for encryption parameters. The callers read the result as hex (the ISAPI
 * request turns it into IV bytes, the AP Wi-Fi config sends it to the device as the IV), so the
 * characters are hex digits.
 */
object RandomUtil {
    private const val HEX_CHARS = "0123456789abcdef"

    private val random = SecureRandom()

    @JvmStatic
    fun generateRandomStringWithLength(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append(HEX_CHARS[random.nextInt(HEX_CHARS.length)])
        }
        return builder.toString()
    }
}
