/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
@file:JvmName("MD5Utils")

package hik.common.os.web.utils

import java.security.MessageDigest

fun String.toMD5String(): String {
    val instance = MessageDigest.getInstance("MD5")
    val digest = instance.digest(toByteArray())
    return digest.hexString()
}

private val HEX_CHARS = "0123456789abcdef".toCharArray()

/**
 * 将byteArrays装换为hexString
 * 1 byte -> 2 hex chars
 * eg: 255 of Int -> ff of Hex
 */
private fun ByteArray.hexString(): String {
    val builder = StringBuilder(size * 2)
    forEach { byte ->
        val i = byte.toInt()
        // The high nibble is masked after the shift so negative bytes still map to valid indices:
        // byte -1 gives index 15 twice, so "ff".
        builder.append(HEX_CHARS[(i shr 4) and 0xf])
        builder.append((HEX_CHARS[i and 0xf]))
    }
    return builder.toString()
}
