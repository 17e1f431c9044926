/*
 * Loads AES-decrypted assets with the key and IV from AesKey. It decrypts the bundled certificate
 * used for pinning and computes certificate fingerprints. It also gives an HttpServerBase an SSL
 * socket factory built from a decrypted key store.
 */
package hik.common.os.web.https

import android.content.Context
import ezpm.server.HttpServerBase
import hik.common.os.aeskey.AesKey
import hik.common.os.web.utils.ILog
import hik.common.os.web.utils.aesDecrypt
import java.io.InputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory

internal object Https {

    private const val TAG = "Https"

    /**
     * Stream of decrypted [android_https.cer][assets/android_https.cer], [AesKey]
     */
    internal fun androidHttpsCer(context: Context): InputStream {
        // The caller owns the returned stream and must close it; Delegate does this with use.
        return context.assets.open("android_https.cer").aesDecrypt(
            AesKey.aesKey(),
            AesKey.iv()
        )
    }

    /**
     * Get SHA-256 by public certificate
     *
     * @param inputStream 公钥证书
     */
    internal fun sha256(inputStream: InputStream): ByteArray {
        // Parses one X.509 certificate from the stream and hashes its DER encoding; input that is
        // not X.509 makes generateCertificate throw.
        return MessageDigest.getInstance("SHA-256").digest(
            (CertificateFactory.getInstance("X.509")
                .generateCertificate(inputStream) as X509Certificate)
                .encoded
        )
    }

    /**
     * configuration[HttpServerBase]
     * here's Bouncy Castle
     * @param [context] [Application Context][Context.getApplicationContext]
     */
    fun supportHttps(server: HttpServerBase, context: Context) {
        try {
            val localTrustStore: InputStream =
                context.assets.open("android_httpnanod_v1.bks").aesDecrypt(AesKey.aesKey(), AesKey.iv())
            // use closes the decrypted stream once the key store has loaded.
            localTrustStore.use {
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // With a null password, KeyStore.load does not check the store's integrity.
                keyStore.load(localTrustStore, null)
                val keyManagerFactory: KeyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // AesKey.password() unlocks the private key entries used to build the server-side
                // key managers.
                keyManagerFactory.init(keyStore, AesKey.password())
                val makeSSLSocketFactory =
                    HttpServerBase.makeSSLSocketFactory(keyStore, keyManagerFactory)
                server.makeSecure(makeSSLSocketFactory, null)
            }
        } catch (t: Exception) {
            // Any exception is logged and not rethrown, so the caller cannot tell whether
            // makeSecure was reached.
            ILog.default.log(TAG, "supportHttps: ", t)
        }
    }
}
