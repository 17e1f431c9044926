package hik.common.os.otapclient.kmp.utils

import dev.whyoleg.cryptography.BinarySize.Companion.bytes
import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.algorithms.PBKDF2
import dev.whyoleg.cryptography.algorithms.SHA256

object PBKDF2Crypto  {

    private val provider = CryptographyProvider.Default

    /**
     * PBKDF2 with HMAC-SHA256 ("PBKDF2WithHmacSHA256" of the JDK provider). [keyLength] is in bytes
     * (64 gives a 512-bit key); the password bytes must be valid UTF-8, an invalid sequence
     * throws.
     */
    suspend fun deriveSHA256(
        password: ByteArray,
        salt: ByteArray,
        iterations: Int,
        keyLength: Int,

    ): ByteArray {
        return provider.get(PBKDF2)
            .secretDerivation(SHA256, iterations, keyLength.bytes, salt)
            .deriveSecretToByteArray(password)
    }
}
