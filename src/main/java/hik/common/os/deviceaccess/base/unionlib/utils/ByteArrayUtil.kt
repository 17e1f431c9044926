/*
 * Converts byte arrays to lowercase hex strings and back, and trims fixed-length buffers at their
 * first zero byte. hex2Byte(byte2Hex(b)) gives back b.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

object ByteArrayUtil {

    /**
     * 字节数组转换成String类型.
     *
     * 入参 bytes 要转换的字节数组
     *
     * 出参 有意义的字符串
     *
     */
    fun byte2Hex(bytes: ByteArray): String {
        val sb = StringBuffer()
        var temp: String
        for (aBuf in bytes) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff"; a single digit
            // such as "a" gets a leading "0".
            temp = Integer.toHexString(aBuf.toInt() and 0xFF)
            if (temp.length == 1) {
                sb.append("0")
            }
            sb.append(temp)
        }
        return sb.toString()
    }

    /**
     * 获取定长字节数组中的有效字节.
     *
     * 入参 byteArray：定长字节数组
     *
     * 出参 有效字节数组
     *
     */
    fun getValidByte(byteArray: ByteArray?): ByteArray {
        if (byteArray == null) {
            return ByteArray(0)
        }
        val length = byteArray.size
        var index = 0
        while (index < length) {
            if (byteArray[index] == '\u0000'.toByte()) {
                break
            }
            index++
        }
        // A null buffer, an empty buffer and a buffer that starts with zero all end up as an empty
        // array.
        if (index == 0) {
            return ByteArray(0)
        }
        val resultBytes = ByteArray(index)
        System.arraycopy(byteArray, 0, resultBytes, 0, index)
        return resultBytes
    }

    /**
     * 将字符串转换成字节数组.
     *
     * 入参 String 待转换的字符串
     *
     * 出参 有效的字节数组
     *
     */
    fun hex2Byte(hexStr: String): ByteArray {
        // An odd trailing character is dropped, a non-hex pair throws NumberFormatException, and
        // "ff" parses to 255, which toByte stores as -1.
        val len = hexStr.length / 2
        val result = ByteArray(len)

        for (i in 0 until len) {
            result[i] = hexStr.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }

        return result
    }
}
