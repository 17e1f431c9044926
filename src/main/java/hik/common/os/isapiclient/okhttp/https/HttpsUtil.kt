/*
 * Builds a TLS socket factory and an X509 trust manager that trust only the single X.509
 * certificate read from an app asset. The certificate goes into an empty in-memory KeyStore, the
 * default TrustManagerFactory turns that store into a trust manager, and a TLS SSLContext wraps
 * the trust manager. Both results come back together in SSLParams. Any failure along the way is
 * rethrown as an AssertionError.
 */
package hik.common.os.isapiclient.okhttp.https

import android.content.Context

import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HttpsUtil {
    companion object {
        fun trustWithCertificate(
            context: Context,
            certAssetPath: String
        ): SSLParams {
            try {
                val sslParams = SSLParams()
                // 通过Certification工厂,从侧证书输入流中创建证书实例
                val certificate: X509Certificate = context.assets.open(certAssetPath).use {
                    val certificateFactory: CertificateFactory =
                        CertificateFactory.getInstance("X.509")
                    certificateFactory.generateCertificate(it) as X509Certificate
                }
                // 创建一个包含一场证书树的keyStore
                val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // A KeyStore must be loaded before entries are set; loading null creates an empty
                // store.
                keyStore.load(null) //初始化keyStore
                // 把证书设置到keyStore中
                keyStore.setCertificateEntry("ca", certificate)
                // 通过TrustManager工厂从配置好滴证书kaystore中创建一个TrustManager
                val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                trustManagerFactory.init(keyStore)
                val trustManagers = trustManagerFactory.trustManagers
                // Exactly one X509TrustManager is expected. Anything else raises
                // IllegalStateException, which the catch below rewraps.
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                    "Unexpected default trust managers:" + trustManagers.contentToString()
                }
                val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager
                // 使用TrustManager创建一个SSLSocketFactory
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered; null randomness means
                // the default source.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
                // 至此,我们就得到了SLLSocketFactory和Trustmanager了
                sslParams.ssLSocketFactory = sslSocketFactory
                sslParams.trustManager = trustManager
                return sslParams
            } catch (e: Exception) {
                // A missing asset or a bad certificate surfaces as an Error, which callers
                // catching Exception will not intercept.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Reading either field before it is set throws UninitializedPropertyAccessException;
     * trustWithCertificate sets both before returning.
     */
    class SSLParams {
        lateinit var ssLSocketFactory: SSLSocketFactory
        lateinit var trustManager: X509TrustManager
    }
}
