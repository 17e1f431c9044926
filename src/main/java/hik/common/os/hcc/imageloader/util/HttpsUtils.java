/*
 * Builds an OkHttpClient whose TLS setup is wired by hand: an SSLContext is initialised with a
 * trust manager that forwards every check to the platform's default X509 trust manager, and a
 * hostname verifier rejects empty names before deferring to the default HttpsURLConnection
 * verifier. An interceptor passes each request on as a rebuilt copy with no changes.
 */
package hik.common.os.hcc.imageloader.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * https信任证书处理
 */
public class HttpsUtils {

    private static Interceptor getNetWorkInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                // newBuilder().build() adds no headers or other changes, so the request sent
                // equals the one received.
                Request request = chain.request();
                Request build = request.newBuilder()
                        .build();
                return chain.proceed(build);
            }
        };
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        // Any failure, such as an unknown protocol name, a KeyManagementException from init or an
        // IllegalStateException while building the trust manager, is rethrown unchecked as a
        // RuntimeException, so callers need no try block.
        try {
            // 创建一个SSLContext对象
            final SSLContext sc = SSLContext.getInstance("SSL");
            // 自定义一个信任管理器
            UnSafeTrustManager trustManager = new UnSafeTrustManager();
            // 用信任管理器初始化SSLContext
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // 获取启动了SSL功能的Socketfactory
            final SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

            // 构建OkHttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(getNetWorkInterceptor())
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier(new UnSafeHostnameVerifier());

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private static String getUrl(Request request) {
        return request.url().toString();
    }

    //信任管理器
    public static class UnSafeTrustManager implements X509TrustManager {
        /**
         * Resolved when each instance is constructed, so creating a trust manager throws
         * IllegalStateException if the platform offers no X509 trust manager.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates;
                // the first X509TrustManager among its managers is returned.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Server chains are judged exactly as the platform default judges them, with a
            // CertificateException for an untrusted chain.
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    //host验证管理器
    public static class UnSafeHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // A null or empty hostname returns false before the default verifier is consulted; any
            // other name gets exactly the default verifier's answer.
            return !TextUtils.isEmpty(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
