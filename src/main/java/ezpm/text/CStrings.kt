package ezpm.text

/**
 * The text of a fixed-size C char field (as JNA fills SDK structures): the bytes up to the first
 * zero byte, or the whole array when there is none, decoded as UTF-8.
 */
fun ByteArray.toText(): String {
    var end = indexOf(0.toByte())
    if (end < 0) {
        end = size
    }
    return String(this, 0, end, Charsets.UTF_8)
}
