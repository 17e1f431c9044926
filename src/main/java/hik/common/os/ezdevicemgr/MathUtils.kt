package hik.common.os.ezdevicemgr

/** Number helpers for reading the headers and keys of encrypted pictures. */
object MathUtils {

    /** The length field of a picture header: four bytes, most significant first. */
    @JvmStatic
    fun getLength(bytes: ByteArray): Int {
        var length = 0
        for (i in 0 until minOf(bytes.size, 4)) {
            length = (length shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return length
    }

    /** The value of one hex digit (0-9, a-f, A-F); any other character counts as 0. */
    @JvmStatic
    fun cryptHexToInt(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> 0
    }
}
