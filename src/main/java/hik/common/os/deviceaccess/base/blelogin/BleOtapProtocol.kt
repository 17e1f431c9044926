/*
 * Crypto helpers used by the BLE login code: a SHA-256 over several arrays and an AES-CBC
 * encryption with PKCS5 padding.
 */
package hik.common.os.deviceaccess.base.blelogin

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Updating with each array in turn gives the same digest as hashing their concatenation, so
 * sha256(a, b) equals SHA-256 of a followed by b.
 */
internal fun sha256(vararg data: ByteArray): ByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    data.forEach { digest.update(it) }
    return digest.digest()
}

internal fun aes128CbcEncrypt(
    data: ByteArray,
    key: ByteArray,
    iv: ByteArray,
): ByteArray {
    // The key length sets the AES key size (16 bytes for AES-128), and the output is padded up to
    // a multiple of 16, so 20 input bytes give 32.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(key, "AES"),
        IvParameterSpec(iv),
    )
    return cipher.doFinal(data)
}
