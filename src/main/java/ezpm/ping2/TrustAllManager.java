/*
 * X509TrustManager whose client and server checks return without throwing, so no certificate chain
 * is rejected, and which reports no accepted issuers. A shared instance is exposed as INSTANCE.
 */
package ezpm.ping2;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    public static final TrustAllManager INSTANCE = new TrustAllManager();

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
