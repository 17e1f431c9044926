/*
 * Converts between byte arrays and lowercase hex text, and trims a byte array at its first zero
 * byte. byte2Hex writes two hex digits per byte, and hex2Byte reads the text back two characters
 * at a time.
 */
package com.hikvision.oblatix.lib.lang

/**
 * <p>
 * 字节转十六进制
 * </p>
 */
object ByteArrayUtil {

    fun byte2Hex(bytes: ByteArray): String {
        val sb = StringBuffer()
        for (b in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as "ff"
            // rather than "ffffffff"; single digits get a leading "0".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }


    fun hex2Byte(hexStr: String): ByteArray {
        // An odd-length string drops its last character; any pair that is not valid hex makes
        // toInt throw NumberFormatException.
        val bytes = ByteArray(hexStr.length / 2)
        for (i in bytes.indices) {
            val substring = hexStr.substring(2 * i, 2 * i + 2)
            // A pair up to "ff" parses to 255, and toByte stores it as -1.
            bytes[i] = substring.toInt(16).toByte()
        }
        return bytes
    }

    /**
     * 获得字节数组的有效值(等0x00之前的字节组)
     */
    fun getValidByte(byteArray: ByteArray?): ByteArray {
        // Null input and an array starting with 0x00 both give an empty array; an array with no
        // zero byte is copied in full.
        if (byteArray == null) return ByteArray(0)
        var i = 0

        for (b in byteArray) {
            if (b == 0x00.toByte()) {
                break
            } else {
                i++
            }
        }
        if (i == 0) {
            return ByteArray(0)
        } else {
            val tmp = ByteArray(i)
            System.arraycopy(byteArray, 0, tmp, 0, i)
            return tmp
        }
    }




}
