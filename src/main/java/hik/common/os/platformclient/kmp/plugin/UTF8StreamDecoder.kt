/*
 * Decodes UTF-8 that arrives in chunks without splitting characters. feed puts any held-back tail
 * bytes in front of the new chunk, and findSafeUtf8Boundary finds where the last whole character
 * ends. The bytes before that point are decoded, the rest are stored in pending for the next call,
 * and flush decodes what is still held at stream end. Since this state carries across calls, each
 * decoder should serve one stream, fed in order.
 */
package hik.common.os.platformclient.kmp.plugin

/**
 * UTF-8 流式解码器
 * 处理UTF-8字符被分割的情况（核心：UTF-8边界检测算法）
 */
class UTF8StreamDecoder {
    // UTF-8最大字符长度为4字节，使用ByteArray作为缓冲区
    private val pending = ByteArray(4)
    /**
     * Count of held bytes at the front of pending; 0 means none.
     */
    private var pendingSize = 0

    /**
     * 喂入字节数据，返回可解码的字符串
     * 边界数据自动缓存到下次调用
     */
    fun feed(bytes: ByteArray): String {
        // An empty chunk leaves any held bytes in place for the next call.
        if (bytes.isEmpty()) return ""

        // 拼接pending buffer和新数据
        val combined = if (pendingSize > 0) {
            val result = ByteArray(pendingSize + bytes.size)
            pending.copyInto(result, 0, 0, pendingSize)
            bytes.copyInto(result, pendingSize, 0, bytes.size)
            result
        } else {
            bytes
        }

        // 核心算法：找到安全的UTF-8边界
        val safeEnd = findSafeUtf8Boundary(combined)

        // 计算剩余未解码的字节数
        val remaining = combined.size - safeEnd

        // Update pending buffer with remaining bytes
        if (remaining > 0) {
            // 源数据从safeEnd开始，拷贝remaining个字节
            combined.copyInto(pending, 0, safeEnd, safeEnd + remaining)
            pendingSize = remaining
        } else {
            pendingSize = 0
        }

        // 返回可安全解码的部分
        return if (safeEnd > 0) {
            // Invalid bytes inside the decoded part become replacement characters instead of
            // throwing.
            combined.decodeToString(0, safeEnd, false)
        } else {
            ""
        }
    }

    /**
     * 喂入字符串数据（按UTF-8编码后处理）
     */
    fun feed(text: String): String {
        return feed(text.encodeToByteArray())
    }

    /**
     * 流结束时调用，返回剩余的数据
     */
    fun flush(): String {
        if (pendingSize == 0) return ""
        // An unfinished character left at the end is decoded with replacement characters, not an
        // exception.
        val result = pending.decodeToString(0, pendingSize, false)
        pendingSize = 0
        return result
    }

    companion object {
        /**
         * UTF-8边界检测算法:
         * - 0x00-0x7F: 1字节字符（ASCII）
         * - 0xC0-0xDF: 2字节字符
         * - 0xE0-0xEF: 3字节字符
         * - 0xF0-0xF7: 4字节字符
         * - 0x80-0xBF: 续字节
         */
        internal fun findSafeUtf8Boundary(bytes: ByteArray): Int {
            if (bytes.isEmpty()) return 0

            val len = bytes.size

            // 如果最后一个字节是1字节字符，直接返回完整长度
            if ((bytes[len - 1].toInt() and 0xFF) <= 0x7F) {
                return len
            }

            // 从后向前找到最后一个多字节字符的起始位置
            for (i in len - 1 downTo 0) {
                val byte = bytes[i].toInt() and 0xFF

                // 0xF8-0xFF also land here, and since their length is 1 they count as complete.
                if (byte in 0xC0..0xFF) {
                    // 找到多字节字符起始字节
                    val remaining = len - i
                    val expected = utf8SequenceLength(byte)

                    // Example: a chunk ending E4 B8 finds lead E4 with 2 of 3 bytes, so it returns
                    // E4's index and both bytes wait until a later 0xAD completes the character.
                    return if (remaining >= expected) {
                        // 字符完整，返回实际长度
                        len
                    } else {
                        // 字符不完整，返回到完整字符之前的位置
                        i
                    }
                } else if (byte <= 0x7F) {
                    // 遇到1字节字符，返回到该字符之后
                    return i + 1
                }
                // 如果是续字节(0x80-0xBF)，继续向前搜索
            }

            // Reached only when every byte is a continuation byte, so nothing is decoded yet.
            return 0
        }

        /**
         * 获取UTF-8序列的期望长度（基于首字节）
         */
        internal fun utf8SequenceLength(firstByte: Int): Int {
            return when {
                firstByte <= 0x7F -> 1  // 1字节: 0xxxxxxx
                firstByte in 0xC0..0xDF -> 2  // 2字节: 110xxxxx
                firstByte in 0xE0..0xEF -> 3  // 3字节: 1110xxxx
                firstByte in 0xF0..0xF7 -> 4  // 4字节: 11110xxx
                else -> 1
            }
        }
    }
}
