/*
 * Derives challenge-bound password hashes for login. The password is first folded with the
 * username and salt through EncryptUtils.SHA256, the caller's challenge is appended, and the
 * result goes to ConvergenceEncrypt.pbkdf2Eecrypt with a salt, the iteration count and 64.
 * getEncodeHashV2 wraps the same inner hash in a second layer keyed by salt2. Both methods hold no
 * state and depend only on their arguments.
 */
package hik.common.os.otapclient.util

import hik.common.os.encrypt.ConvergenceEncrypt

import java.math.BigInteger

/**
 * @description:密码加密方式pbkdf2
 */
object Pbkdf2Sha256 {
     private const val algorithm = "PBKDF2WithHmacSHA256"
    private const val HASH_BIT_SIZE = 64 shl 3

    //转16进制
    private fun toHex(array: ByteArray): String {
        val bi = BigInteger(1, array)
        val hex = bi.toString(16)
        val paddingLength = array.size * 2 - hex.length
        return if (paddingLength > 0) String.format(
            "%0" + paddingLength + "d",
            0
        ) + hex else hex
    }

    fun getEncodeHash(
        username: String,
        password: String,
        challenge: String,
        salt: String,
        iterations: Int
    ): String {
        // The concatenation order is username, salt, password, with the challenge appended after
        // the inner hash; changing either order gives a different result for the same inputs.
        return ConvergenceEncrypt.pbkdf2Eecrypt(
            EncryptUtils.SHA256(username + salt + password) + challenge,
            salt,
            iterations,
            64
        )
    }

    fun getEncodeHashV2(
        username: String,
        password: String,
        challenge: String,
        salt: String,
        salt2: String,
        iterations: Int
    ): String {
        // The innermost SHA256 equals the one getEncodeHash builds. It is hashed again with
        // username and salt2, and salt2, not salt, is passed to the key derivation.
        return ConvergenceEncrypt.pbkdf2Eecrypt(
            EncryptUtils.SHA256(username + salt2 + EncryptUtils.SHA256(username + salt + password)) + challenge,
            salt2,
            iterations,
            64
        )
    }
}
