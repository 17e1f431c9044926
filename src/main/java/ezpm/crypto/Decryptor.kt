package ezpm.crypto

/**
 * A value held together with its key that can be turned into cipher text or back, each as a
 * String (app.core.CryptoInfo: RSA with the server's public or the app's private key).
 */
interface Decryptor {
    fun decrypt(): String

    fun encrypt(): String
}
