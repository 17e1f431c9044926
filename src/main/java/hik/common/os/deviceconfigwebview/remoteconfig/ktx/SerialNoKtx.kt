/*
 * Shortens a long device serial to the nine characters that end at its last digit, or returns null
 * when that is impossible.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.ktx

/**
 * 获取设备序列号
 * @param longSerial 需要解码的序列号
 * @return 返回后9位序列号
 */
fun longSerial2ShortSerial(longSerial: String?): String? {
    if (longSerial.isNullOrEmpty()) return null
    if (longSerial.length == 9) return longSerial
    var index = -1
    // Scans backward for the last digit and never checks index 0. For example, "AB123456789CD"
    // finds '9' at index 10, so index is 11 and the result is substring(2, 11) = "123456789".
    for (i in longSerial.length - 1 downTo 1) {
        if (longSerial[i].isDigit()) {
            index = i + 1
            break
        }
    }

    val begin =index - 9
    // If no digit is found, index stays -1; that case and fewer than nine characters before the
    // digit both give null.
    if (begin < 0) return null
    return longSerial.substring(begin, index)
}
