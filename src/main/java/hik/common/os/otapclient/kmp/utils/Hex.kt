/*
 * Encodes bytes as lowercase hex. Each byte gives two characters, high nibble first. An empty
 * array gives an empty string.
 */
package hik.common.os.otapclient.kmp.utils

/**
 * 字节数组 → 小写 hex 字符串。
 */
internal object Hex {

    private const val HEX = "0123456789abcdef"

    fun encode(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        var i = 0
        for (b in bytes) {
            val v = b.toInt() and 0xff
            out[i++] = HEX[v ushr 4]
            out[i++] = HEX[v and 0x0F]
        }
        return out.concatToString()
    }
}
