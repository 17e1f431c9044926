/*
 * Sends GET and POST requests to a platform server through OkHttp and turns each response body
 * into a result object with a BaseResponse parser. One instance is made by init and handed out by
 * getInstance. Each request method builds its URL from an explicit server address, from OpenConfig
 * or as given, then gets a client from getClient. getClient shares one client for the current WAN
 * network. The method runs the call through FirebasePerfOkHttpClient, reads the body, rejects
 * non-2xx statuses and passes the text to parse. Failures become BaseException codes: 5 for a
 * timeout, 7 for other I/O errors and 99 for runtime errors or out-of-memory; some methods return
 * null instead when their flag says so.
 */
package hik.common.os.ezdevicemgr.openplatform.restful;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.ezdevicemgr.openplatform.OpenConfig;
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException;
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo;
import hik.common.os.ezdevicemgr.openplatform.model.BaseResponse;
import hik.common.os.commondownload.utils.JsonUtils;
import hik.common.os.ezdevicemgr.openplatform.util.LocalInfo;
import hik.common.os.ezdevicemgr.openplatform.util.LogUtil;
import hik.common.os.ezdevicemgr.openplatform.util.ReflectionUtils;
import hik.common.os.ezdevicemgr.openplatform.util.ReflectionUtils.NameObjectParam;
import hik.common.os.networkswitch.NetworkSwitchManager;
import hik.common.os.networkswitch.WANPriorDns;
import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;

import org.json.JSONException;

/**
 * 连接平台的具体类
 */
public class RestfulUtils {
    /**
     * The single instance, set only by init and read by getInstance; the constructor does not keep
     * the Context it is given.
     */
    @SuppressLint("StaticFieldLeak")
    private static RestfulUtils mHttpUtils;
    // 是否校验证书
    private final boolean mCheckHttpCert = true;

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;
    /**
     * read超时时间
     */
    private static final int RESPONSE_TIMEOUT = 30 * 1000;
    /**
     * Only the header-map get sets this header explicitly; the form POST methods send the content
     * type that OkHttp's FormBody supplies.
     */
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";

    // 自签名证书信任管理策略
    private final X509TrustManager mAllCertsTrustManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
            if (chain == null) {
                throw new IllegalArgumentException(
                    "checkServerTrusted:x509Certificate array is null");
            }
            if (chain.length == 0) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            }

            try {
                /* 只检查证书 是否过期 */
                chain[0].checkValidity();
            } catch (Exception ce) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };
    /**
     * Loaded from LocalInfo when the instance is built, and set to true (and persisted) when a TLS
     * handshake fails with a CertPathValidatorException; no shown path sets it back to false.
     */
    private boolean mLackOfSystemCer;
    public static final String TAG = "Restful";

    /**
     * Static lock for getClient, so that callers who miss the cache at the same moment build only
     * one client for a given key.
     */
    private static final Object INIT_LOCK = new Object();

    // 主机名非空时交由系统默认的HostnameVerifier校验
    public static class OblatixHostnameVerifier implements HostnameVerifier {
        /**
         * A null hostname would throw NullPointerException from isEmpty rather than return false.
         */
        private boolean checkHostName(String hostname) {
            if (!hostname.isEmpty())
                return true;

            return false;
        }

        /**
         * An empty hostname is refused here, before the platform's default verifier is consulted;
         * otherwise the default verifier decides.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (checkHostName(hostname)) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
            return false;
        }
    }

    /**
     * https不校验证书链，仅检查证书有效期，安全性差
     *
     * @return SSLSocketFactory
     */
    private SSLSocketFactory createAllowAllSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] trustManager = {mAllCertsTrustManager};
            sslContext.init(null, trustManager, new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private Builder getAllowAllHttpClient() {
        Builder builder =
            new OkHttpClient.Builder().hostnameVerifier((hostname, sslSession) -> !hostname.isEmpty())
                .sslSocketFactory(createAllowAllSSLSocketFactory(), mAllCertsTrustManager);
        return builder;
    }

    /**
     * Keeps the builder from getSystemCerHttpClient and replaces only its hostname verifier, so
     * certificates are checked against OkHttp's default platform trust.
     */
    private Builder getCerHttpClient() {
        Builder builder = getSystemCerHttpClient();
        builder.hostnameVerifier(new OblatixHostnameVerifier());
        return builder;
    }

    /**
     * A bare builder with no custom socket factory or trust manager, so OkHttp falls back to the
     * platform's default TLS setup.
     */
    private Builder getSystemCerHttpClient() {
        Builder builder = new OkHttpClient.Builder();

        return builder;
    }

    /**
     * After getClient has built a client, the map holds exactly one entry, because each build
     * clears the map before the new client is stored. Lookups outside the lock rely on the map
     * being concurrent.
     */
    private ConcurrentHashMap<String, OkHttpClient> clientMap = new ConcurrentHashMap<>();

    /**
     * Returns one shared client per certificate-mode and WAN-network pair. The key is the flag
     * text, a dash and the Network's string form, so with no WAN network it is "true-null". After
     * the WAN network changes, a new key is built and a new client bound to that network is made,
     * and the older clients are dropped from the map after their idle connections are closed.
     */
    private OkHttpClient getClient() {
        // Null when no WAN network is chosen; the key then ends in "null" and the client uses
        // default sockets and DNS.
        Network network = NetworkSwitchManager.INSTANCE.getWANNetwork();
        String key = (mCheckHttpCert ? "true" : "false") + "-" + network;
        OkHttpClient okHttpClient = clientMap.get(key);
        if (okHttpClient != null) {
            return okHttpClient;
        }

        // The second lookup inside the lock returns a client that another thread built between the
        // unlocked lookup and entering the lock.
        synchronized (INIT_LOCK) {
            okHttpClient = clientMap.get(key);
            if (okHttpClient != null) {
                return okHttpClient;
            }

            // Every client starts from the system trust store plus OblatixHostnameVerifier, then
            // gets 30-second connect and read timeouts (30 * 1000 ms).
            Builder builder = getCerHttpClient();
            builder = builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS).readTimeout(
                RESPONSE_TIMEOUT, TimeUnit.MILLISECONDS);
            // Binds the client's sockets to the WAN network and resolves names through
            // WANPriorDns, so traffic follows that network rather than the default route.
            if (network != null) {
                builder.dns(WANPriorDns.INSTANCE).socketFactory(network.getSocketFactory());
            }

            okHttpClient = builder.build();
            // Idle pooled connections of the replaced clients are closed before those clients are
            // removed from the map.
            for (OkHttpClient oldClient : clientMap.values()) {
                oldClient.connectionPool().evictAll();
            }
            clientMap.clear();
            clientMap.put(key, okHttpClient);
        }

        return okHttpClient;
    }

    /**
     * Only restores the persisted certificate flag; the Context is not used.
     */
    private RestfulUtils(Context context) {
        mLackOfSystemCer = LocalInfo.getInstance().isLackOfSystemCert();
    }

    /**
     * Synchronized and idempotent: calls after the first keep the existing instance and ignore the
     * new Context.
     */
    public static synchronized void init(Context context) {
        if (mHttpUtils == null) {
            mHttpUtils = new RestfulUtils(context);
        }
    }

    /**
     * Returns null until init has run; it takes no lock and only reads the field.
     */
    public static RestfulUtils getInstance() {
        return mHttpUtils;
    }

    /**
     * Appends query pairs in the map's iteration order, so "/a" with an ordered map {x=1, y=2}
     * gives "/a?x=1&y=2". Keys and values are percent-encoded with Uri.encode, and a null value
     * becomes the text "null". An empty map leaves the URL unchanged. The first pair always starts
     * with "?", so the URL must not already hold a query.
     */
    private String joinQueriesToUrl(String url, Map<String, Object> options) {
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, Object> entry : options.entrySet()) {
            if (isFirst) {
                isFirst = false;
                sb.append("?");
            } else {
                sb.append("&");
            }

            sb.append(Uri.encode(entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode(String.valueOf(entry.getValue())));
        }

        return sb.toString();
    }

    /**
     * A null or empty body gives BaseException code 1, and so do a JSONException or an
     * IllegalAccessError from cls.parse, after the stack is logged. Any other runtime exception
     * from the parser propagates, and the request methods catch it and turn it into code 99.
     */
    public static Object parse(String json, BaseResponse cls) throws BaseException {
        if (TextUtils.isEmpty(json)) {
            throw new BaseException("IO Error", 1, ErrorEnum.CUSTOM);
        } else {
            try {
                return cls.parse(json);
            } catch (JSONException e) {
                LogUtil.printErrStackTrace("RestfulUtils", e.fillInStackTrace());
                throw new BaseException("IO Error", 1, ErrorEnum.CUSTOM);
            } catch (IllegalAccessError e) {
                LogUtil.printErrStackTrace("RestfulUtils", e.fillInStackTrace());
                throw new BaseException("IO Error", 1, ErrorEnum.CUSTOM);
            }
        }
    }

    public Object get(String url, Map<String, String> headers, Map<String, Object> query,
        BaseResponse cls, String serverAddress) throws BaseException {
        OkHttpClient client = getClient();
        String baseURL = TextUtils.isEmpty(serverAddress) ? OpenConfig.INSTANCE.getServerAddress()
            : serverAddress;
        url = baseURL + url;
        try {
            url = joinQueriesToUrl(url, query);
            Request.Builder builder = new Request.Builder().url(url).get();
            // header replaces any value already set, so a Content-Type entry in the headers map
            // overrides this default.
            builder.header(CONTENT_TYPE, CONTENT_TYPE_VALUE);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }

            // Only the header names are written to the log here, since header values may hold
            // access tokens.
            LogUtil.d("RestfulUtils", "Request >>>  " + url + "\nHeaders: " + headers.keySet());

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()));
            // Placeholder text that is logged when the response has no body; a successful response
            // with no body hands this text to parse.
            String body = "fail to get response from server!";
            if (response.body() != null) {
                // string reads the whole body and closes it. The body is read before the status
                // check, so error bodies are logged too.
                body = response.body().string();
            }
            LogUtil.d("RestfulUtils", "Response <<<  " + url + "\n" + body);

            // Any non-2xx status becomes an HTTP-category BaseException whose code is the status;
            // for example, a 404 gives code 404.
            if (!response.isSuccessful()) {
                throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
            }

            return parse(body, cls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
        } catch (IOException e) {
            e.printStackTrace();
            // A certificate-path failure during the TLS handshake is stored in the field and
            // persisted through LocalInfo before code 7 is thrown. Other I/O errors become code 5
            // for SocketTimeoutException and code 7 otherwise.
            if (e instanceof SSLHandshakeException && e.getMessage() != null && e.getMessage()
                .contains("java.security.cert.CertPathValidatorException")) {
                mLackOfSystemCer = true;
                LocalInfo.getInstance().setLackOfSystemCert(true);
                throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
            } else {
                if (e instanceof SocketTimeoutException) {
                    throw new BaseException("IO Error", 5, ErrorEnum.CUSTOM);
                }

                throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
            }
        }

        return null;
    }

    /**
     * Turns the BaseInfo fields into form parameters and posts them to the path under the
     * OpenConfig address. Because checkError is false, a non-2xx status or any IOException yields
     * null, but runtime errors still throw code 99.
     */
    public Object postWithoutCheckError(BaseInfo paramMap, String url, BaseResponse cls)
        throws BaseException {
        // The capacity is only an initial size; the map grows as fields are added, and a repeated
        // name keeps the last value.
        Map<String, Object> paramsMap = new HashMap<>(1);
        List<NameObjectParam> paramList =
            ReflectionUtils.convObjectToParams(paramMap);
        for (NameObjectParam param : paramList) {
            paramsMap.put(param.name, param.object);
        }
        // isToken is true only when the info carries an access token; directUrl is false, and a
        // null server address means the OpenConfig base is used.
        return post(paramsMap, url, cls, paramMap.getAccessToken() != null, false, false, null);
    }


    /**
     * Posts to url as an absolute address: directUrl is true, so baseUrl is passed on but never
     * used.
     */
    public Object postDataDirectUrl(List<NameValuePair> nameValuePairs, String url,
        BaseResponse cls, String baseUrl) throws BaseException {
        return postData(nameValuePairs, url, cls, true, baseUrl);
    }

    /**
     * Posts to url appended to baseUrl, or to the OpenConfig address when baseUrl is empty.
     */
    public Object postData(List<NameValuePair> nameValuePairs, String url, BaseResponse cls,
        String baseUrl) throws BaseException {
        return postData(nameValuePairs, url, cls, false, baseUrl);
    }

    /**
     * The pairs go into a HashMap, so a duplicate name keeps only its last value and the form
     * field order follows the map, not the list.
     */
    private Object postData(List<NameValuePair> nameValuePairs, String url, BaseResponse cls,
        boolean isUrl, String serverAddress) throws BaseException {
        Map<String, Object> paramsMap = new HashMap<>();
        for (NameValuePair pair : nameValuePairs) {
            paramsMap.put(pair.getName(), pair.getValue());
        }
        return post(paramsMap, url, cls, true, isUrl, serverAddress);
    }


    /**
     * isUrl selects directUrl; the six-argument post that it calls sets checkError to true, so
     * failures throw instead of returning null.
     */
    public Object post(BaseInfo baseInfo, String url, BaseResponse cls, boolean isUrl,
        String serverAddress) throws BaseException {
        Map<String, Object> paramsMap = new HashMap<>(1);
        List<NameObjectParam> paramList =
            ReflectionUtils.convObjectToParams(baseInfo);
        for (NameObjectParam param : paramList) {
            paramsMap.put(param.name, param.object);
        }
        return post(paramsMap, url, cls, true, isUrl, serverAddress);
    }

    /**
     * The relative form: url is appended to serverAddress, or to the OpenConfig address when
     * serverAddress is empty.
     */
    public Object post(BaseInfo baseInfo, String url, BaseResponse cls, String serverAddress)
        throws BaseException {
        return post(baseInfo, url, cls, false, serverAddress);
    }

    /**
     *
     * @param paramMap 参数表
     * @param url 路径
     * @param cls 回调
     * @param isToken 是不需要token鉴权
     * @param directUrl 不使用默认的基地址，直接使用url的绝对路径
     * @param checkError 为true时出错抛出异常，否则返回null
     * @param serverAddress 传入其他地址
     */
    public Object post(Map<String, Object> paramMap, String url, BaseResponse cls, boolean isToken,
        boolean directUrl, boolean checkError, String serverAddress) throws BaseException {
        OkHttpClient client = getClient();
        String urlString;
        // With directUrl the url is used as is, and serverAddress is ignored.
        if (directUrl) {
            urlString = url;
        } else {
            String baseURL = TextUtils.isEmpty(serverAddress)
                ? OpenConfig.INSTANCE.getServerAddress() : serverAddress;
            urlString = baseURL + url;
        }
        try {
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> names = paramMap.keySet();
            for (String name : names) {
                // Each value is converted with String.valueOf, so a null value is sent as the text
                // "null"; field order follows the key set's iteration.
                builder.add(name, String.valueOf(paramMap.get(name)));
            }

            Request request = new Request.Builder().url(urlString).post(builder.build()).build();

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

            String json = "fail to get response from server!";
            Exception exception = null;
            // The request is logged right after it runs, before the body is read, with no
            // exception attached.
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", request, response, exception, null, null, null);
            if (response.body() != null) {
                json = response.body().string();
            }

            if (!response.isSuccessful()) {
                // With checkError false, a non-2xx status returns null without reporting the
                // status code.
                if (!checkError) {
                    return null;
                }
                throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
            }

            return parse(json, cls);
        } catch (UnsupportedEncodingException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", null, null,
                e instanceof Exception ? (Exception) e : new Exception(e), null, null, null);
            throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
        } catch (IOException e1) {
            e1.printStackTrace();
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", null, null, e1, null, null, null);
            // With checkError false, every IOException, including a certificate-path failure,
            // returns null without setting the certificate flag.
            if (!checkError) {
                return null;
            } else if (e1 instanceof SSLHandshakeException && e1.getMessage() != null && e1
                .getMessage().contains("java.security.cert.CertPathValidatorException")) {
                mLackOfSystemCer = true;
                LocalInfo.getInstance().setLackOfSystemCert(true);
                // Unlike the GET and JSON methods, these throws keep the IOException's own message
                // rather than "IO Error".
                throw new BaseException(e1.getMessage(), 7, ErrorEnum.CUSTOM);
            } else {
                if (e1 instanceof SocketTimeoutException) {
                    throw new BaseException(e1.getMessage(), 5, ErrorEnum.CUSTOM);
                }
                throw new BaseException(e1.getMessage(), 7, ErrorEnum.CUSTOM);
            }
        }
    }

    /**
     * Same as the seven-argument post with checkError set to true.
     */
    public Object post(Map<String, Object> paramMap, String url, BaseResponse cls, boolean isToken,
        boolean directUrl, String serverAddress) throws BaseException {
        return post(paramMap, url, cls, isToken, directUrl, true, serverAddress);
    }

    /**
     * Serializes the map to JSON with JsonUtils and posts it as UTF-8 application/json to the base
     * address plus url. No extra headers are added, and the full request body is written to the
     * debug log.
     */
    public Object postJson(Map<String, Object> paramMap, String url, BaseResponse cls,
        String serverAddress) throws BaseException {
        OkHttpClient client = getClient();
        String baseURL = TextUtils.isEmpty(serverAddress) ? OpenConfig.INSTANCE.getServerAddress()
            : serverAddress;
        String urlString = baseURL + url;

        try {
            String content = JsonUtils.toJson(paramMap);

            LogUtil.d("RestfulUtils", "Request  >>>  " + urlString + "\n" + content);
            RequestBody body =
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), content);
            Request request = new Request.Builder().url(urlString).post(body).build();

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

            String json = "fail to get response from server!";
            if (response.body() != null) {
                json = response.body().string();
            }
            LogUtil.d("RestfulUtils", "Response <<<  " + urlString + "\n" + json);

            if (!response.isSuccessful()) {
                throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
            }

            return parse(json, cls);
        } catch (UnsupportedEncodingException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
        } catch (IOException e1) {
            e1.printStackTrace();
            if (e1 instanceof SSLHandshakeException && e1.getMessage() != null && e1.getMessage()
                .contains("java.security.cert.CertPathValidatorException")) {
                mLackOfSystemCer = true;
                LocalInfo.getInstance().setLackOfSystemCert(true);
                throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
            } else {
                if (e1 instanceof SocketTimeoutException) {
                    throw new BaseException("IO Error", 5, ErrorEnum.CUSTOM);
                }
                throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
            }
        }
    }

    /**
     * Form POST with caller headers; header replaces a repeated name, and a non-2xx status always
     * throws. Values go through String.valueOf, so null is sent as "null".
     */
    public Object post(String url, Map<String, String> headers, Map<String, String> paramMap,
        String serverAddress, BaseResponse cls) throws BaseException {
        OkHttpClient client = getClient();
        String baseURL = TextUtils.isEmpty(serverAddress) ? OpenConfig.INSTANCE.getServerAddress()
            : serverAddress;
        String urlString = baseURL + url;

        try {
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> names = paramMap.keySet();
            for (String name : names) {
                builder.add(name, String.valueOf(paramMap.get(name)));
            }

            Request.Builder postBuilder = new Request.Builder().url(urlString).post(builder.build());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                postBuilder.header(entry.getKey(), entry.getValue());
            }
            Request request = postBuilder.build();

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

            // The exchange is logged as soon as the response arrives, before the body is read.
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", request, response, null, null, null, null);
            String body = "fail to get response from server!";
            if (response.body() != null) {
                body = response.body().string();
            }

            if (!response.isSuccessful()) {
                throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
            }

            return parse(body, cls);
        } catch (UnsupportedEncodingException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", null, null,
                e instanceof Exception ? (Exception) e : new Exception(e), null, null, null);
            throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
        } catch (IOException e1) {
            e1.printStackTrace();
            UserSubmitLog.INSTANCE.logOfRequest("RestfulUtils", null, null, e1, null, null, null);

            // A certificate-path handshake failure is persisted through LocalInfo before code 7 is
            // thrown; otherwise a timeout gives code 5 and any other I/O error gives code 7.
            if (e1 instanceof SSLHandshakeException && e1.getMessage() != null && e1.getMessage()
                .contains("java.security.cert.CertPathValidatorException")) {

                mLackOfSystemCer = true;
                LocalInfo.getInstance().setLackOfSystemCert(true);
                throw new BaseException(e1.getMessage(), 7, ErrorEnum.CUSTOM);
            } else {
                if (e1 instanceof SocketTimeoutException) {
                    throw new BaseException(e1.getMessage(), 5, ErrorEnum.CUSTOM);
                }

                throw new BaseException(e1.getMessage(), 7, ErrorEnum.CUSTOM);
            }
        }
    }

    /**
     * GET to the OpenConfig address plus url, where the BaseInfo fields become request headers,
     * not query parameters. When throwable is false, a non-2xx status, a runtime error or an I/O
     * error each make the method return null.
     */
    public Object get(String url, BaseInfo baseInfo, BaseResponse cls, boolean throwable)
        throws BaseException {
        OkHttpClient client = getClient();
        String baseURL = OpenConfig.INSTANCE.getServerAddress();
        String urlString = baseURL + url;

        try {
            Request.Builder builder = new Request.Builder().url(urlString).get();
            List<NameObjectParam> paramList =
                ReflectionUtils.convObjectToParams(baseInfo);
            for (NameObjectParam param : paramList) {
                // String.valueOf sends a null field as the header value "null".
                builder.header(param.name, String.valueOf(param.object));
            }

            // 请求头中含有access token，不写入日志
            LogUtil.d("RestfulUtils", "Request >>>  " + urlString);

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()));
            String body = "fail to get response from server!";
            if (response.body() != null) {
                body = response.body().string();
            }
            LogUtil.d("RestfulUtils", "Response <<<  " + urlString + "\n" + body);

            if (!response.isSuccessful()) {
                if (throwable) {
                    throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
                }
                return null;
            }

            return parse(body, cls);
        } catch (UnsupportedEncodingException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            if (throwable) {
                throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if (throwable) {
                // When throwable is true, a certificate-path handshake failure only sets and
                // persists the flag; nothing is thrown, and the method returns null.
                if (e1 instanceof SSLHandshakeException && e1.getMessage() != null
                    && e1.getMessage()
                    .contains("java.security.cert.CertPathValidatorException")) {
                    mLackOfSystemCer = true;
                    LocalInfo.getInstance().setLackOfSystemCert(true);
                } else {
                    if (e1 instanceof SocketTimeoutException) {
                        throw new BaseException("IO Error", 5, ErrorEnum.CUSTOM);
                    } else {
                        throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
                    }
                }
            }
        }
        return null;
    }

    /**
     * GET to the OpenConfig address plus url with no added headers or query. It maps errors the
     * same way as the BaseInfo variant, including the null return after a certificate-path
     * failure.
     */
    public Object get(String url, BaseResponse cls, boolean throwable) throws BaseException {
        OkHttpClient client = getClient();
        String baseURL = OpenConfig.INSTANCE.getServerAddress();
        String urlString = baseURL + url;

        try {
            LogUtil.d("RestfulUtils", "Request >>>  " + urlString);

            Response response = FirebasePerfOkHttpClient.execute(client.newCall(
                    new Request.Builder().url(urlString).get().build()));
            String body = "fail to get response from server!";
            if (response.body() != null) {
                body = response.body().string();
            }
            LogUtil.d("RestfulUtils", "Response <<<  " + urlString + "\n" + body);

            if (!response.isSuccessful()) {
                if (throwable) {
                    throw new BaseException("server error!", response.code(), ErrorEnum.HTTP);
                }
                return null;
            }

            return parse(body, cls);
        } catch (UnsupportedEncodingException | OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            if (throwable) {
                throw new BaseException(e.toString(), 99, ErrorEnum.CUSTOM);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if (throwable) {
                // Timeouts give code 5 and other I/O errors code 7, but only when throwable is
                // true; otherwise control falls through to return null.
                if (e1 instanceof SSLHandshakeException && e1.getMessage() != null
                    && e1.getMessage()
                    .contains("java.security.cert.CertPathValidatorException")) {
                    mLackOfSystemCer = true;
                    LocalInfo.getInstance().setLackOfSystemCert(true);
                } else {
                    if (e1 instanceof SocketTimeoutException) {
                        throw new BaseException("IO Error", 5, ErrorEnum.CUSTOM);
                    } else {
                        throw new BaseException("IO Error", 7, ErrorEnum.CUSTOM);
                    }
                }
            }
        }
        return null;
    }
}
