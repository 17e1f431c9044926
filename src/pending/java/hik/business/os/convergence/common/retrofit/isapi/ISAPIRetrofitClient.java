/*
 * Builds Retrofit service proxies for device ISAPI calls by one of two routes. The direct route
 * authenticates with a user name and password through digest or basic challenges. The relay route
 * instead stamps token and serial headers on each request and rewrites failed replies into an XML
 * ResponseStatus body. Each public get*API call builds a new OkHttpClient and Retrofit, so the
 * singleton holds no per-device state. The direct route feeds createJsonRetrofit for the AP Wi-Fi
 * setup service and createXmlRetrofit for ISAPI. The relay route always uses createXmlRetrofit.
 */
package hik.business.os.convergence.common.retrofit.isapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.DispatchingAuthenticator;
import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EzvizAPI;

import hik.business.os.convergence.common.retrofit.BaseRetrofit;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ssl.SslCertificateUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/***
 * 描述：ISAPI Retrofit单例<br>
 */
public class ISAPIRetrofitClient extends BaseRetrofit {

    private static final String TAG = "ISAPIRetrofitClient";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ISAPIRetrofitClient mInstance;

    private ISAPIRetrofitClient() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists, and the second check
     * stops two racing threads from each creating one.
     */
    public static ISAPIRetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (ISAPIRetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new ISAPIRetrofitClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a new logging interceptor on every call, so each client gets its own instance.
     */
    private Interceptor getInterceptor() {
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtils.d(TAG, "log: " + message);
                    }
                });
        // HEADERS logs request and response lines and headers, but not bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // 不在日志中输出认证信息
        loggingInterceptor.redactHeader("Authorization");
        // The relay interceptor adds this token header to every request, so it is hidden in logs
        // along with Authorization.
        loggingInterceptor.redactHeader("EZO-AccessToken");
        return loggingInterceptor;
    }

    public APWifiConfigService getAPWifiConfigApi(@NonNull String serverUrl, String userName, String password) {
        return getAPWifiConfigRetrofit(serverUrl, userName, password).create(APWifiConfigService.class);
    }

    /**
     * serverUrl becomes the Retrofit base URL, so Retrofit requires it to end with a slash.
     */
    public EZVIZAPIService getOblatixISAPI(@NonNull String serverUrl, String accessToken, String deviceSN) {
        return getEZVIZISAPIRetrofit(serverUrl, accessToken, deviceSN).create(EZVIZAPIService.class);
    }

    /**
     * Reads the SDK server URL and access token at call time, and falls back to a fixed host when
     * the URL is empty. The returned service keeps that token for all its requests, so a refreshed
     * token needs a new service.
     */
    public EZVIZAPIService getOblatixISAPI(String deviceSN) {
        String host = EzvizAPI.getInstance().getServerUrl();
        Retrofit retrofit = getEZVIZISAPIRetrofit(
                (TextUtils.isEmpty(host) ? "https://iusopen.ezvizlife.com" : host) + "/api/hikvision/",
                EZGlobalSDK.getInstance().getEZAccessToken().getAccessToken(), deviceSN);
        return retrofit.create(EZVIZAPIService.class);
    }

    public ISAPIService getISAPI(@NonNull String serverUrl, String userName, String password) {
        return getISAPIRetrofit(serverUrl, userName, password).create(ISAPIService.class);
    }

    /**
     * Uses the same challenge-authenticated client as getISAPIRetrofit, but with the JSON
     * converter that the AP Wi-Fi endpoints expect.
     */
    private Retrofit getAPWifiConfigRetrofit(String serverUrl, String userName, String password) {
        OkHttpClient client = getOkHttpClient(serverUrl, userName, password);
        return createJsonRetrofit(client, serverUrl);
    }

    private Retrofit getISAPIRetrofit(String serverUrl, String userName, String password) {
        OkHttpClient client = getOkHttpClient(serverUrl, userName, password);
        return createXmlRetrofit(client, serverUrl);
    }

    private Retrofit getEZVIZISAPIRetrofit(String serverUrl, String accessToken, String deviceSN) {
        OkHttpClient client = getEzOkHttpClient(serverUrl, accessToken, deviceSN);
        return createXmlRetrofit(client, serverUrl);
    }

    /**
     * Has no authenticator and no explicit timeouts, so OkHttp defaults apply and credentials are
     * never sent.
     */
    public OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(getInterceptor())
                .build();
    }

    /**
     * 创建经萤石云透传ISAPI的OkHttpClient
     *
     * @param url         访问地址
     * @param accessToken 萤石AccessToken
     * @param deviceSN    设备序列号
     */
    public OkHttpClient getEzOkHttpClient(String url, String accessToken, String deviceSN) {
        // The hostname verifier is built from the same url that later becomes the base URL, so the
        // two must refer to the same host.
        SslCertificateUtils.SslConfig sslConfig = SslCertificateUtils.getSslConfig(null);
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(getEZISAPIHeaderInterceptor(accessToken, deviceSN))
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .hostnameVerifier(new SslCertificateUtils.CertHostnameVerifier(url))
                .addInterceptor(getInterceptor())
                .build();
        return client;
    }

    /**
     * @param accessToken 萤石的真实AccessToken
     * @param deviceSN    设备序列号
     */
    private Interceptor getEZISAPIHeaderInterceptor(String accessToken, String deviceSN) {
        // Registered before the logging interceptor, so the logged request already carries the EZO
        // headers.
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // header() replaces any existing value with the same name, so a caller-set value
                // for these names is overwritten.
                builder.header("EZO-AccessToken", accessToken);
                builder.header("EZO-DeviceSerial", deviceSN);
                // Stamps the current local time in this pattern on each request, not once per
                // client.
                builder.header("EZO-Date", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                builder.header("Content-Type", "application/xml"); // 添加请求头
                request = builder.build();
                Response response = chain.proceed(request);
                String resCode = response.header("EZO-Code");
                String resMsg = response.header("EZO-Message");
                // The relay reports its own result in EZO-Code. Any value other than "200"
                // triggers the rewrite, and so does a missing header, where resCode is null and
                // the body shows "null". For example, EZO-Code "403" with message "denied" gives a
                // body with statusCode 403 and statusString denied. The HTTP status line and
                // headers are left unchanged.
                if (response.body() == null || !"200".equals(resCode)) {
                    //非 200 返回 ISAPI 失败默认返回结构
                    String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                            "<ResponseStatus version=\"2.0\" xmlns=\"http://www.hikvision.com/ver20/XMLSchema\">\n" +
                            "<requestURL>" + request.url().toString() + "</requestURL>\n" +
                            "<statusCode>" + resCode + "</statusCode>\n" +
                            "<statusString>" + resMsg + "</statusString>\n" +
                            "<subStatusCode>DeviceError</subStatusCode>\n" +
                            "</ResponseStatus>";
                    MediaType contentType = MediaType.get("application/xml");
                    ResponseBody responseBody = ResponseBody.create(contentType, body);
                    // Closes the original body before swapping it, which releases the underlying
                    // connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                    return response.newBuilder().body(responseBody).build();
                }
                return response;
            }
        };
    }

    /**
     * 创建OkHttpClient客户端 {@source okhttp3.OkHttpClient}
     *
     * @return OkHttpClient对象 {@source okhttp3.OkHttpClient}
     */
    public OkHttpClient getOkHttpClient(String serverUrl, String userName, String password) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This map is shared by the caching decorator and the cache interceptor. After the first
        // challenge succeeds, the authenticator is stored per host, and later requests are signed
        // up front, which avoids an extra 401 round trip. A new map is made on each call, so the
        // cache lives only as long as this client.
        final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        Credentials credentials = new Credentials(userName, password);
        final BasicAuthenticator basicAuthenticator = new BasicAuthenticator(credentials);
        final DigestAuthenticator digestAuthenticator = new DigestAuthenticator(credentials);
        // Picks the authenticator by the scheme the server names in its challenge, so digest and
        // basic devices both work with the same credentials.
        final DispatchingAuthenticator authenticator = new DispatchingAuthenticator.Builder()
                .with("digest", digestAuthenticator)
                .with("basic", basicAuthenticator)
                .build();
        return builder
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .addNetworkInterceptor(getInterceptor())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build() ;
    }

    /**
     * Uses the same authentication chain as getOkHttpClient, plus the custom TLS setup. It sets no
     * explicit timeouts, so OkHttp defaults apply.
     */
    public OkHttpClient getOkHttpClientByHttps( String url, String userName, String password) {
        SslCertificateUtils.SslConfig sslConfig = SslCertificateUtils.getSslConfig(null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .hostnameVerifier(new SslCertificateUtils.CertHostnameVerifier(url));

        final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        Credentials credentials = new Credentials(userName, password);
        final BasicAuthenticator basicAuthenticator = new BasicAuthenticator(credentials);
        final DigestAuthenticator digestAuthenticator = new DigestAuthenticator(credentials);
        final DispatchingAuthenticator authenticator = new DispatchingAuthenticator.Builder()
                .with("digest", digestAuthenticator)
                .with("basic", basicAuthenticator)
                .build();

        return builder
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .addNetworkInterceptor(getInterceptor())
                .build() ;
    }

}
