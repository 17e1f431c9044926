/*
 * Encrypts or decrypts a whole stream with AES in CBC mode and PKCS5 padding. It reads all bytes
 * into memory, closes the source stream and returns the result as a new in-memory stream.
 */
package hik.common.os.web.utils

import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for stream
 */

private fun aes(
    src: ByteArray,
    key: ByteArray,
    mode: Int,
    iv: ByteArray
): ByteArray {
    val keySpec = SecretKeySpec(key, "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
    cipher.init(mode, keySpec, IvParameterSpec(iv))
    return cipher.doFinal(src)
}

fun InputStream.aesDecrypt(key: ByteArray, iv: ByteArray): InputStream {
    val srcBytes = use { it.readBytes() }
    val destBytes = aes(srcBytes, key, Cipher.DECRYPT_MODE, iv)
    return ByteArrayInputStream(destBytes)
}

fun InputStream.aesEncrypt(key: ByteArray, iv: ByteArray): InputStream {
    val srcBytes = use { it.readBytes() }
    val destBytes = aes(srcBytes, key, Cipher.ENCRYPT_MODE, iv)
    return ByteArrayInputStream(destBytes)
}
