package hik.common.os.aeskey

import java.security.GeneralSecurityException

/**
 * The key material that Https decrypts the bundled certificate and trust store with, written from
 * its one caller. The key, IV and store password are in no file, so every accessor fails and the
 * decryption fails through its callers' error path (supportHttps logs it and serves plain HTTP).
 */
object AesKey {

    // The AES key of the bundled certificates is in no file.
    @JvmStatic
    fun aesKey(): ByteArray = throw GeneralSecurityException("the AES key of the bundled certificates is in no file")

    // The AES IV of the bundled certificates is in no file.
    @JvmStatic
    fun iv(): ByteArray = throw GeneralSecurityException("the AES IV of the bundled certificates is in no file")

    // The password of the bundled key store is in no file.
    @JvmStatic
    fun password(): CharArray = throw GeneralSecurityException("the password of the bundled key store is in no file")
}
