/*
 * Decodes the bytes in [beginIndex, endIndex) as UTF-8 into a String. Malformed, overlong,
 * surrogate or out-of-range sequences each become U+FFFD, and four-byte sequences become surrogate
 * pairs. ASCII runs are copied in a tight inner loop.
 */
package ezpm.utf8

fun decodeUtf8(
    src: ByteArray,
    beginIndex: Int,
    endIndex: Int
): String {
    // An equal beginIndex and endIndex is allowed and yields an empty string.
    if (beginIndex < 0 || endIndex > src.size || beginIndex > endIndex)
        throw IndexOutOfBoundsException("size=${src.size} beginIndex=${beginIndex} endIndex=${endIndex}")

    // No byte ever yields more than one char (four bytes give at most two), so a buffer sized to
    // the byte count cannot overflow.
    val charBuffer = CharArray(endIndex - beginIndex)
    var start = beginIndex
    var end = 0

    while (start < endIndex) {
        val byte = src[start].toInt()
        // Kotlin bytes are signed, so 0..127 is ASCII and every lead or continuation byte is
        // negative.
        if (byte >= 0) {
            charBuffer[end++] = byte.toChar()
            ++start

            while (start < endIndex) {
                val nextByte = src[start].toInt()
                if (nextByte < 0) break
                ++start

                charBuffer[end++] = nextByte.toChar()
            }
        } else {
            // The sign-extended shift tests the lead byte's prefix: shr 5 == -2 for 110xxxxx, shr
            // 4 for 1110xxxx, shr 3 for 11110xxx. Any other negative byte, such as a stray
            // continuation byte, becomes one U+FFFD and consumes one byte.
            start += (if (byte shr 5 == -2) {
                // Reading past endIndex yields 0, which fails the 10xxxxxx test, so a truncated
                // sequence gets U+FFFD and skips only the bytes already checked.
                val byte2 = if (endIndex <= start + 1) 0 else src[start + 1].toInt()
                if (byte2 and 192 == 128) {
                    // Example: C3 A9 gives byte -61 and byte2 -87; (-61 shl 6) xor (-87 xor 3968)
                    // = 233, which is é.
                    val codePoint = (byte shl 6) xor (byte2 xor 3968)
                    if (codePoint < 128) {
                        charBuffer[end++] = 65533.toChar()
                    } else {
                        charBuffer[end++] = codePoint.toChar()
                    }

                    2
                } else {
                    charBuffer[end++] = 65533.toChar()
                    1
                }
            } else if (byte shr 4 == -2) {
                val byte2 = if (endIndex <= start + 1) 0 else src[start + 1].toInt()
                if (byte2 and 192 == 128) {
                    val byte3 = if (endIndex <= start + 2) 0 else src[start + 2].toInt()
                    if (byte3 and 192 == 128) {
                        val codePoint = -123008 xor byte3 xor (byte2 shl 6) xor (byte shl 12)
                        if (codePoint < 2048) {
                            charBuffer[end++] = 65533.toChar()
                        } else if (codePoint in 55296..57343) {
                            charBuffer[end++] = 65533.toChar()
                        } else {
                            charBuffer[end++] = codePoint.toChar()
                        }

                        3
                    } else {
                        charBuffer[end++] = 65533.toChar()
                        // Only the lead and the valid second byte are skipped, so the failing
                        // third byte is re-examined as a new lead.
                        2
                    }
                } else {
                    charBuffer[end++] = 65533.toChar()
                    1
                }
            } else if (byte shr 3 == -2) {
                val byte2 = if (endIndex <= start + 1) 0 else src[start + 1].toInt()
                if (byte2 and 192 == 128) {
                    val byte3 = if (endIndex <= start + 2) 0 else src[start + 2].toInt()
                    if (byte3 and 192 == 128) {
                        val byte4 = if (endIndex <= start + 3) 0 else src[start + 3].toInt()
                        if (byte4 and 192 == 128) {
                            val codePoint = (byte shl 18) xor (byte4 xor 3678080 xor (byte3 shl 6) xor (byte2 shl 12))
                            when {
                                codePoint > 1114111 -> charBuffer[end++] = 65533.toChar() // 超出最大码点
                                codePoint in 55296..57343 -> charBuffer[end++] = 65533.toChar() // 代理区码点, 无效码点
                                codePoint < 65536 -> charBuffer[end++] = 65533.toChar() // 超长编码
                                codePoint == 65533 -> charBuffer[end++] = 65533.toChar() // 码点本身就是替换字符
                                else -> {
                                    // Example: U+1F600 is 128512; ushr 10 gives 125, so the high
                                    // unit is 55357, and the low 10 bits are 512, giving 56832.
                                    charBuffer[end++] = (55232 + (codePoint ushr 10)).toChar() // 高代理项 0xD800 - 0xDBFF
                                    charBuffer[end++] = (56320 + (codePoint and 1023)).toChar() // 低代理项 0xDC00 - 0xDFFF
                                }
                            }

                            4
                        } else {
                            charBuffer[end++] = 65533.toChar()
                            3
                        }
                    } else {
                        charBuffer[end++] = 65533.toChar()
                        2
                    }
                } else {
                    charBuffer[end++] = 65533.toChar()
                    1
                }
            } else {
                charBuffer[end++] = 65533.toChar()
                1
            })
        }
    }

    // Only the first end chars were filled, so the string takes just that prefix.
    return String(charBuffer, 0, end)
}
