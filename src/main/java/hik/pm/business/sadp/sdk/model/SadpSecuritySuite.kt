/*
 * Turns a device security-capability record into an object whose fields can only be set inside the
 * class. The record can come from raw bytes, ASCII hex text held in bytes, a hex string or a
 * JSONObject. fromBytes first tries to read the bytes as hex text, then hands the decoded bytes to
 * fromDecodedBytes. fromDecodedBytes tries a length-prefixed layout, reading the prefix big-endian
 * and then little-endian, before falling back to a four-byte compact layout. String input and JSON
 * that has rawHex go back through fromRawHex and fromBytes, so every hex path uses one parser.
 * equals, hashCode, toMap and toString all cover the same nine fields.
 */
package hik.pm.business.sadp.sdk.model

import org.json.JSONObject
import java.util.Objects

class SadpSecuritySuite private constructor() {

    /**
     * 原始数据的 hex 字符串
     */
    var rawHex: String? = null
        private set

    /**
     * Is 4 for the compact layout, the length prefix for the sized layout, or the JSON "size"
     * value; it is visible only through equals, toMap and toString.
     */
    private var size: Int = 0

    /**
     * 是否使用 https
     */
    var isHttps: Boolean = false
        private set

    /**
     * SDK 是否使用 TLS
     */
    var isSdkOverTLS: Boolean = false
        private set

    /**
     * RTSP 是否使用 HTTPS
     */
    private var isRtspOverHTTPS: Boolean = false

    /** TLS 版本位掩码 */
    private var tlsVersion: Int = 0

    /** tlsVersion 位 1 */
    private var isTls11Supported: Boolean = false

    /** tlsVersion 位 2 */
    private var isTls12Supported: Boolean = false

    /** tlsVersion 位 4 */
    private var isTls13Supported: Boolean = false

    /**
     * rawHex takes part in the comparison, so two suites with the same flags but different raw
     * bytes are not equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SadpSecuritySuite
        return size == that.size
                && isHttps == that.isHttps
                && isSdkOverTLS == that.isSdkOverTLS
                && isRtspOverHTTPS == that.isRtspOverHTTPS
                && tlsVersion == that.tlsVersion
                && isTls11Supported == that.isTls11Supported
                && isTls12Supported == that.isTls12Supported
                && isTls13Supported == that.isTls13Supported
                && rawHex == that.rawHex
    }

    /**
     * Uses exactly the fields that equals compares; add or remove a field in both places together.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            size,
            isHttps,
            isSdkOverTLS,
            isRtspOverHTTPS,
            tlsVersion,
            isTls11Supported,
            isTls12Supported,
            isTls13Supported,
            rawHex
        )
    }

    /**
     * 按字段名输出为 Map。
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "size" to size,
            "https" to isHttps,
            "sdkOverTLS" to isSdkOverTLS,
            "rtspOverHTTPS" to isRtspOverHTTPS,
            "tlsVersion" to tlsVersion,
            "tls11Supported" to isTls11Supported,
            "tls12Supported" to isTls12Supported,
            "tls13Supported" to isTls13Supported,
            "rawHex" to rawHex
        )
    }

    override fun toString(): String {
        return "SadpSecuritySuite{" +
                "size=" + size +
                ", https=" + isHttps +
                ", sdkOverTLS=" + isSdkOverTLS +
                ", rtspOverHTTPS=" + isRtspOverHTTPS +
                ", tlsVersion=" + tlsVersion +
                ", tls11Supported=" + isTls11Supported +
                ", tls12Supported=" + isTls12Supported +
                ", tls13Supported=" + isTls13Supported +
                ", rawHex='" + rawHex +
                "\'}"
    }

    companion object {
        /**
         * 从 ByteArray 构造（支持原始字节或 ASCII hex 文本）。
         * 返回 null 表示数据无效（为空、过短或全 0）。
         */
        @JvmStatic
        fun fromBytes(bytes: ByteArray?): SadpSecuritySuite? {
            // Example: the bytes of the text "01010107" decode to [1,1,1,7]. Both endian reads
            // exceed 4 bytes, so the compact layout applies and gives https, sdkOverTLS and
            // rtspOverHTTPS all true with tlsVersion 7.
            val decoded = tryDecodeAsciiHexBytes(bytes)
            if (decoded != null) {
                return fromDecodedBytes(decoded)
            }
            // Binary input reaches here when a byte before the first zero is not an ASCII hex
            // character, or when the text is shorter than 8 characters or has odd length.
            return fromDecodedBytes(bytes)
        }

        /**
         * 从 JSONObject 或 hex 字符串构造，JSONObject 优先用 rawHex。
         */
        @JvmStatic
        fun fromJson(value: Any?): SadpSecuritySuite? {
            return when (value) {
                is JSONObject -> {
                    // 优先用 rawHex 还原
                    val rawHex = value.optString("rawHex", "")
                    // Only a blank or missing rawHex falls back to the named fields; a non-blank
                    // rawHex that fails to parse returns null.
                    if (rawHex.trim().isNotEmpty()) {
                        fromRawHex(rawHex)
                    }
                    else {
                        // 若没有 rawHex，则按字段构造
                        val suite = SadpSecuritySuite()
                        // Here the three TLS flags are read as given and are not derived from
                        // tlsVersion.
                        suite.size = value.optInt("size", 0)
                        suite.isHttps = value.optBoolean("https", false)
                        suite.isSdkOverTLS = value.optBoolean("sdkOverTLS", false)
                        suite.isRtspOverHTTPS = value.optBoolean("rtspOverHTTPS", false)
                        suite.tlsVersion = value.optInt("tlsVersion", 0)
                        suite.isTls11Supported = value.optBoolean("tls11Supported", false)
                        suite.isTls12Supported = value.optBoolean("tls12Supported", false)
                        suite.isTls13Supported = value.optBoolean("tls13Supported", false)
                        // This stores the blank text that optString returned.
                        suite.rawHex = rawHex
                        suite
                    }
                }
                is String -> fromRawHex(value)
                else -> null
            }
        }

        /**
         * 由 rawHex 构造 object（会自动过滤非 0-9a-fA-F 字符）。
         */
        @JvmStatic
        fun fromRawHex(rawHex: String?): SadpSecuritySuite? {
            // A null from hexToBytes flows through fromBytes and fromDecodedBytes and comes back
            // as null.
            return fromBytes(hexToBytes(rawHex))
        }

        /**
         * bytes -> hex（大写）。
         */
        @JvmStatic
        fun bytesToHexString(bytes: ByteArray?): String {
            if (bytes == null) return ""
            val result = bytesToHex(bytes, bytes.size)
            return result
        }

        private fun bytesToHex(bytes: ByteArray, validSize: Int): String {
            val sb = StringBuilder()
            // Clamping lets a caller pass a length longer than the array without going out of
            // range.
            val len = Math.min(validSize, bytes.size)
            for (i in 0 until len) {
                val v = unsignedByte(bytes[i])
                // 每字节两位大写 hex
                val hex = String.format("%02X", v)
                sb.append(hex)
            }
            return sb.toString()
        }

        private fun hexToBytes(hex: String?): ByteArray? {
            if (hex == null) return null
            // 允许包含 ":"/"-"/空格等分隔符，只保留真正的 hex 字符
            var cleaned = hex.replace("[^0-9a-fA-F]".toRegex(), "")
            // An empty result, a single digit or an odd count of digits means no byte array.
            if (cleaned.length < 2 || cleaned.length % 2 != 0) return null
            val out = ByteArray(cleaned.length / 2)
            var i = 0
            while (i < cleaned.length) {
                val v = try {
                    cleaned.substring(i, i + 2).toInt(16)
                } catch (_: NumberFormatException) {
                    return null
                }
                // Values above 127 are stored as negative bytes; unsignedByte turns them back into
                // 0..255 when they are read.
                out[i / 2] = v.toByte()
                i += 2
            }
            return out
        }

        private fun tryDecodeAsciiHexBytes(bytes: ByteArray?): ByteArray? {
            if (bytes == null) return null
            // 按 ASCII hex 文本读取，遇到 0 结束；出现非 hex 字符则不是文本格式
            val sb = StringBuilder()
            for (b in bytes) {
                val v = unsignedByte(b)
                // A zero byte ends the text, so zero padding after the hex characters is allowed.
                if (v == 0) break
                val c = v.toChar()
                if (!isHexChar(c)) return null
                sb.append(c)
            }
            val ascii = sb.toString()
            // Eight characters make four bytes, the smallest input fromDecodedBytes accepts.
            return if (ascii.length >= 8 && ascii.length % 2 == 0) hexToBytes(ascii) else null
        }

        private fun fromDecodedBytes(bytes: ByteArray?): SadpSecuritySuite? {
            // Four bytes are the least needed to read either a length prefix or a compact record.
            if (bytes == null || bytes.size < 4) return null
            if (isAllZero(bytes)) return null

            // Example: 00 00 00 08 01 00 01 06 reads as 8, which is valid for 8 bytes. That gives
            // https and rtspOverHTTPS true, tlsVersion 6, and TLS 1.2 and 1.3 supported.
            val sizeBe = readBigEndianInt(bytes)
            if (isValidSecuritySuiteSize(sizeBe, bytes.size)) return fromSizedBytes(bytes, sizeBe)

            // Reached when the big-endian value is invalid. For example 08 00 00 00 reads as
            // 0x08000000 big-endian but as 8 little-endian.
            val sizeLe = readLittleEndianInt(bytes)
            if (isValidSecuritySuiteSize(sizeLe, bytes.size)) return fromSizedBytes(bytes, sizeLe)

            // Only the first four bytes are used, even when the array is longer, and rawHex covers
            // just those four.
            return fromCompactBytes(bytes)
        }

        private fun fromCompactBytes(bytes: ByteArray): SadpSecuritySuite? {
            // compact 格式：[https, sdkOverTLS, rtspOverHTTPS, tlsVersion]
            val suite = SadpSecuritySuite()
            suite.size = 4
            // Only the value 1 means true; 0, 2 or 0xFF all give false.
            suite.isHttps = unsignedByte(bytes[0]) == 1
            suite.isSdkOverTLS = unsignedByte(bytes[1]) == 1
            suite.isRtspOverHTTPS = unsignedByte(bytes[2]) == 1
            suite.tlsVersion = unsignedByte(bytes[3])

            // TLS 版本位掩码：
            // TLS 1.1 = 1 << 0 = 1
            // TLS 1.2 = 1 << 1 = 2
            // TLS 1.3 = 1 << 2 = 4
            suite.isTls11Supported = (suite.tlsVersion and (1 shl 0)) != 0
            suite.isTls12Supported = (suite.tlsVersion and (1 shl 1)) != 0
            suite.isTls13Supported = (suite.tlsVersion and (1 shl 2)) != 0
            suite.rawHex = bytesToHex(bytes, 4)
            return suite
        }

        private fun fromSizedBytes(bytes: ByteArray, validSize: Int): SadpSecuritySuite? {
            // big-size 格式：前 4 字节是长度，后面就是字段
            val suite = SadpSecuritySuite()
            // The prefix value can be smaller than the array; bytes past it are left out of
            // rawHex.
            suite.size = validSize

            // 字段顺序（从 index 4 开始）：
            // https, sdkOverTLS, rtspOverHTTPS, tlsVersion
            suite.isHttps = unsignedByte(bytes[4]) == 1
            suite.isSdkOverTLS = unsignedByte(bytes[5]) == 1
            suite.isRtspOverHTTPS = unsignedByte(bytes[6]) == 1
            suite.tlsVersion = unsignedByte(bytes[7])
            suite.isTls11Supported = (suite.tlsVersion and (1 shl 0)) != 0
            suite.isTls12Supported = (suite.tlsVersion and (1 shl 1)) != 0
            suite.isTls13Supported = (suite.tlsVersion and (1 shl 2)) != 0

            suite.rawHex = bytesToHex(bytes, validSize)
            return suite
        }

        private fun isValidSecuritySuiteSize(size: Int, bytesLen: Int): Boolean {
            // 至少需要 8 字节：4 字节 size + 4 字节字段（https/sdk/rtsp/version）
            return size >= 8 && size <= bytesLen
        }

        private fun readBigEndianInt(bytes: ByteArray): Int {
            // unsignedByte stops sign extension; without it a byte such as 0xFF would set every
            // higher bit.
            return ((unsignedByte(bytes[0]) shl 24)
                    or (unsignedByte(bytes[1]) shl 16)
                    or (unsignedByte(bytes[2]) shl 8)
                    or unsignedByte(bytes[3]))
        }

        private fun readLittleEndianInt(bytes: ByteArray): Int {
            return (unsignedByte(bytes[0])
                    or (unsignedByte(bytes[1]) shl 8)
                    or (unsignedByte(bytes[2]) shl 16)
                    or (unsignedByte(bytes[3]) shl 24))
        }

        private fun isHexChar(c: Char): Boolean {
            return (c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')
        }

        private fun isAllZero(bytes: ByteArray): Boolean {
            for (b in bytes) {
                // An all-zero array would otherwise parse as a compact record with every flag
                // false.
                if (b != 0.toByte()) return false
            }
            return true
        }

        private fun unsignedByte(b: Byte): Int {
            return b.toInt() and 0xFF
        }
    }
}
