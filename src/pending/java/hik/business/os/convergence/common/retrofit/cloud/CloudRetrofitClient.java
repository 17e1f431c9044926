/*
 * Lazily builds and caches two process-wide OkHttp/Retrofit/CloudAPIService stacks for the cloud
 * platform: getApi uses the current base URL, and getAreaApi holds a second stack that is built
 * once. Both clients share one cookie jar and one disk cache, and each pins a certificate read
 * from the app assets. Every call passes through a header interceptor that sets keep-alive,
 * records the server time from the date header and rewrites any body carrying an error code into
 * BaseObjectBean JSON. setUrl and setServerArea drop the main stack and the cookies, so the next
 * getApi call rebuilds it; the area stack is not rebuilt.
 */
package hik.business.os.convergence.common.retrofit.cloud;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.BaseObjectBean;
import hik.business.os.convergence.common.http.PersistentCookieStore;
import hik.business.os.convergence.common.retrofit.BaseRetrofit;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorInfoConverter;
import hik.business.os.convergence.error.ErrorMessageBuilder;
import hik.business.os.convergence.error.ErrorType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ssl.SslCertificateUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * 云平台网络请求客户端
 */
public class CloudRetrofitClient extends BaseRetrofit {
    /**
     * volatile is required by the double-checked locking in getInstance, so that no thread can see
     * a half-constructed instance.
     */
    private static volatile CloudRetrofitClient mInstance;
    private static final String TAG = "CloudRetrofitClient";

    /**
     * Mutable on purpose: setUrl replaces it, and getApi(), getAreaApi() and getOkHttpClient()
     * each read its current value when they run.
     */
    public static String DEFAULT_URL = "https://www.cloud.example/";
    public static final String PE_URL = "https://www.cloud.example/";
    public static final String SGP_TE = "https://sgptest.cloud.example/";
    /**
     * Holds the base URL the main stack belongs to. getApi(url) compares against it by substring,
     * and only setUrl changes it.
     */
    private String mCacheUrl = CloudRetrofitClient.DEFAULT_URL;

    //各个地区域名
    private static final String URL_AREA_EU = "https://eu.cloud.example/";
    private static final String URL_AREA_RU = "https://cloud-ru.example/";
    private static final String URL_AREA_SGP = "https://sgp.cloud.example/";
    private static final String URL_AREA_US = "https://us.cloud.example/";
    private static final String URL_AREA_SA = "https://sa.cloud.example/";

    /**
     * mRetrofit, mOkHttpClient and mCloudAPIService form the main stack that clearCacheData
     * resets. The mArea* fields form the area stack, which is built once and never reset in this
     * class.
     */
    private Retrofit mRetrofit;
    private Retrofit mAreaRetrofit;
    private OkHttpClient mOkHttpClient;
    private OkHttpClient mAreaOkHttpClient;
    private CloudAPIService mCloudAPIService;
    private CloudAPIService mCloudAreaAPIService;
    /**
     * Maximum size in bytes of the shared OkHttp disk cache, which is 200 * 1024 * 1024.
     */
    private static final long CACHE_SIZE = 209715200L;
    /**
     * One Cache instance shared by both clients; getSharedCache creates it on first use.
     */
    private Cache mCache;

    // cookie管理
    private final CookieManger mCookieJar = new CookieManger();

    /**
     * Posts to the main looper so that processLoginTimeout can run the login callback on the UI
     * thread from OkHttp worker threads.
     */
    private CloudRetrofitClient() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking takes the lock only while the instance is still null.
     */
    public static CloudRetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (CloudRetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new CloudRetrofitClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求头自定义拦截器，请求失败（EOFException 除外）时构造一个空的 200 响应，再统一写入错误信息
     */
    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Response response;
                ErrorInfo errorInfo = null;
                boolean eofException = false;
                Request original = chain.request();
                Request request;

                /*设置请求头*/
                Request.Builder builder = original.newBuilder();
                builder.header("Connection", "keep-alive");
                request = builder.build();
                /*获取response*/
                try {
                    // Any exception from the chain is caught here. It becomes an ErrorInfo, and
                    // only an EOFException is flagged.
                    response = chain.proceed(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorInfo = ErrorInfoConverter.convert(e);
                    response = null;
                    eofException = e instanceof EOFException;
                }

                // After an EOFException no substitute is built, and an IOException is thrown below.
                if (response == null && !eofException) {
                    /*
                     * 通过反射调用 Response 的构造方法，构造一个带 request 的空响应
                     */
                    try {
                        // The substitute is a 200 "OK" response with no body, and its headers are
                        // copied from the request. parseAttachNameByRequestUrl therefore builds a
                        // fresh BaseObjectBean from errorInfo. The reflective constructor call
                        // goes around Response.Builder.build().
                        Class<?> classType = Class.forName("okhttp3.Response");
                        Response.Builder builder2 = new Response.Builder();
                        builder2.request(request);
                        builder2.protocol(Protocol.HTTP_1_1);
                        builder2.code(200);
                        builder2.headers(request.headers());
                        builder2.message("OK");
                        Constructor<?> constructor = classType.getDeclaredConstructor(Response.Builder.class);
                        constructor.setAccessible(true);
                        response = (Response) constructor.newInstance(builder2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached with null after an EOFException, or when the reflective construction
                // above failed.
                if (response == null) {
                    throw new IOException("No response for " + request.url());
                }
                processSaaSDate(response);

                // A non-200 status replaces any ErrorInfo converted from an exception with the
                // generic network error. A substitute response is 200, so it keeps the converted
                // error.
                if (response.code() != 200) {  //网络请求异常
                    errorInfo = new ErrorInfo("OSCVG000007",
                            App.getInstance().getString(R.string.kOSCVGNetworkException));
                }

                // The match is exact, so a Content-Type with parameters, such as "image/jpeg;
                // charset=x", is still parsed as JSON.
                if ("image/jpeg".equals(response.header("Content-Type"))) { //图片响应不解析
                    return response;
                } else {
                    return parseAttachNameByRequestUrl(request.method(), response, request.url()
                            .toString(), errorInfo);
                }
            }
        };
    }

    /**
     * 提取服务器时间
     *
     * @param response 响应，读取其 date 头
     */
    private void processSaaSDate(@NonNull Response response) {
        // Without a date header, the stored server time is left unchanged.
        String date = response.header("date");
        if (TextUtils.isEmpty(date)) {
            return;
        }

        final String GMTFormatDate = "EEE, dd MMM yyyy HH:mm:ss zzz";
        // The English locale lets the day and month names parse on any device locale, and GMT
        // matches the HTTP date format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(GMTFormatDate, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date gmtDate = simpleDateFormat.parse(date);
            ConvergenceManager.getInstance().setServerTime(gmtDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            // The device clock is stored whenever the header is present but does not match the
            // pattern.
            ConvergenceManager.getInstance().setServerTime(System.currentTimeMillis()); //若服务器返回异常，用手机时间代替
        }
    }

    /**
     * 添加属性
     *
     * @param method     请求方法
     * @param response   原始响应
     * @param requestUrl url
     * @param errorInfo  网络异常信息
     * @return 写入错误信息后的响应
     */
    private Response parseAttachNameByRequestUrl(String method, @NotNull Response response, String requestUrl, @Nullable ErrorInfo errorInfo) {
        String message;
        String errorCode = null;
        BaseObjectBean definedResponseBean = null;
        BaseObjectBean newBaseObjectBean = null;
        ResponseBody responseBody;

        ResponseBody body = response.body();
        if (body != null) {
            // Only bytes already held in the source's buffer are read, and the clone leaves them
            // unconsumed for downstream readers. The BODY-level logging interceptor, registered
            // after this one, is what pulls the whole body into that buffer.
            message = body.source().getBuffer().clone().readString(Charset.forName("UTF-8"));

            try {
                // A malformed or non-JSON body leaves definedResponseBean null, and the exception
                // is only printed.
                definedResponseBean = JSON.parseObject(message, BaseObjectBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A bean is built from errorInfo only when no body parsed. A parsed server body wins even
        // when a network error was recorded.
        if (definedResponseBean == null && errorInfo != null) {
            newBaseObjectBean = new BaseObjectBean();
            newBaseObjectBean.setErrorCode(errorInfo.getErrorCodeString());
        } else {
            newBaseObjectBean = definedResponseBean;
        }

        // For example, a successful body that has no errorCode field is returned untouched, with
        // no analytics and no rewrite.
        if (newBaseObjectBean == null || TextUtils.isEmpty(newBaseObjectBean.getErrorCode())) { //前后台异常信息都为空
            return response;
        }

        if (errorInfo != null) {
            if (TextUtils.isEmpty(newBaseObjectBean.getErrorCode())) {
                newBaseObjectBean.setErrorCode(errorInfo.getErrorCodeString());
            }
        }

        newBaseObjectBean.setRequestUrl(requestUrl);
        // The message is built from the raw code, before any prefix is added below.
        newBaseObjectBean.setMessage(ErrorMessageBuilder.build(method, requestUrl, newBaseObjectBean.getErrorCode()));
        // "0" counts as success. A success body is still re-serialized with requestUrl and
        // message, but it is not prefixed or reported.
        if (!newBaseObjectBean.getErrorCode().equals("0")) {
            errorCode = newBaseObjectBean.getErrorCode();
            // The login-timeout check sees the code before prefixing, exactly as the server or
            // ErrorInfo supplied it.
            processLoginTimeout(newBaseObjectBean.getErrorCode());
            Map<String, String> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.ERROR_TYPE.getDes(), errorCode);
            map.put(FlurryAnalysisEnum.ERROR_INFO.getDes(), requestUrl + "," + errorCode);
            FlurryReporter.logEvent(FlurryAnalysisEnum.APP_OCCUR_ERROR, map);

            // Codes that start with the LAP or EVZ prefix, or end with the UNKNOWN prefix name,
            // are kept. Any other code becomes the LAP prefix followed by
            // ErrorCodeUtils.formatCode(code).
            if (!(errorCode.startsWith(ErrorType.LAP.getPrefixName()) || errorCode.endsWith(ErrorType.UNKNOWN.getPrefixName())
                    || errorCode.startsWith(ErrorType.EVZ.getPrefixName()))) { //添加LAP前缀
                errorCode = ErrorType.LAP.getPrefixName() + ErrorCodeUtils.formatCode(errorCode);
                newBaseObjectBean.setErrorCode(errorCode);
            }
        }

        String toJsonString = JSON.toJSONString(newBaseObjectBean);
        // The replacement body is always declared application/json, whatever the original
        // Content-Type was.
        responseBody = ResponseBody.create(MediaType.get("application/json"), toJsonString);
        return response.newBuilder().body(responseBody).build();
    }

    private Handler mMainHandler;

    /**
     * 处理登陆超时
     */
    private void processLoginTimeout(String errorCode) {
        // Exact string match; the callback is posted to the main thread instead of running on the
        // network thread.
        if ("LAP001004".equals(errorCode)) {
            mMainHandler.post(() -> App.getLoginManager().onLoginTimeout());
        }
    }

    /**
     * 日志拦截器
     */
    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d(TAG, "log: " + message);
            }
        });
        // BODY level logs the full headers and bodies of both request and response through
        // LogUtils.d.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public CloudAPIService getApi() {
        // Uses whatever DEFAULT_URL holds at call time, so after setUrl this resolves to the new
        // address.
        return getApi(DEFAULT_URL);
    }

    /**
     * The first call binds the area stack to DEFAULT_URL for both the base URL and the hostname
     * verifier. Later URL changes do not affect it.
     */
    public CloudAPIService getAreaApi() {
        if (mCloudAreaAPIService == null) {
            if (mAreaRetrofit == null) {
                mAreaOkHttpClient = getAreaOkHttpClient(DEFAULT_URL);
                mAreaRetrofit = createGsonRetrofit(mAreaOkHttpClient, verifyRequestUrl(DEFAULT_URL));
            }
            mCloudAreaAPIService = mAreaRetrofit.create(CloudAPIService.class);
        }
        return mCloudAreaAPIService;
    }

    public CloudAPIService getApi(@NonNull String url) {
        // Substring test: a url that contains mCacheUrl reuses the cached service. Any other url
        // clears the main stack and cookies, and the stack is rebuilt from that url. mCacheUrl
        // itself is not updated here.
        if (!url.contains(mCacheUrl)) {
            clearCacheData(); //若地址变化，重新生成apiservice，OkHttpClient, Retrofit
        }

        if (mCloudAPIService == null) {
            mCloudAPIService = getRetrofit(url).create(CloudAPIService.class);
        }

        return mCloudAPIService;
    }

    /**
     * 清除缓存的 Retrofit、OkHttpClient、apiservice 和 cookie
     */
    public void clearCacheData() {
        // Only the main stack is reset; the area stack and the shared Cache survive. The cookie
        // jar is shared with the area client, so clearing it affects both.
        mRetrofit = null;
        mOkHttpClient = null;
        mCloudAPIService = null;

        mCookieJar.clear();
    }

    private Retrofit getRetrofit(String apiurl) {
        // Once mRetrofit exists, apiurl is ignored until clearCacheData runs.
        if (mRetrofit == null) {
            mOkHttpClient = getOkHttpClient(apiurl);
            mRetrofit = createGsonRetrofit(mOkHttpClient, verifyRequestUrl(apiurl));
        }

        return mRetrofit;
    }

    public OkHttpClient getAreaOkHttpClient(String authUrl) {
        if (mAreaOkHttpClient == null) {
            InputStream inputStream = null;

            try {
                // The area client always uses the general certificate asset; authUrl only feeds
                // the hostname verifier.
                inputStream = App.getInstance().getApplicationContext().getAssets().open("hikconnectpro.cer");
            } catch (IOException e) {
                e.printStackTrace();
            }

            SslCertificateUtils.SslConfig config = SslCertificateUtils.createSslConfig(inputStream);
            File cacheDir = createDefaultCacheDir();
            Cache cache = getSharedCache(cacheDir);

            // Application interceptors run in the order added, so the header interceptor is
            // outermost and the logger sees the server response before the rewrite. With retries
            // off, each failure reaches the interceptor once.
            mAreaOkHttpClient = (new OkHttpClient()).newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .cache(cache)
                    .cookieJar(mCookieJar)
                    .sslSocketFactory(config.sslSocketFactory, config.trustManager)
                    .hostnameVerifier(new SslCertificateUtils.CertHostnameVerifier(authUrl))
                    .addInterceptor(getInterceptor())
                    .build();
        }

        return mAreaOkHttpClient;
    }

    public OkHttpClient getOkHttpClient(String authUrl) {
        if (mOkHttpClient == null) {
            InputStream inputStream = null;

            try {
                // The certificate asset is chosen by the URL's area prefix. Any URL that matches
                // no area, including the default, falls back to the general certificate.
                if (authUrl.startsWith(URL_AREA_RU)) {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("ru.cer");
                } else if (authUrl.startsWith(URL_AREA_EU)) {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("eu.cer");
                } else if (authUrl.startsWith(URL_AREA_SA)) {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("sa.cer");
                } else if (authUrl.startsWith(URL_AREA_SGP)) {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("sgp.cer");
                } else if (authUrl.startsWith(URL_AREA_US)) {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("us.cer");
                } else {
                    inputStream = App.getInstance().getApplicationContext().getAssets().open("hikconnectpro.cer");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            SslCertificateUtils.SslConfig config = SslCertificateUtils.createSslConfig(inputStream);
            File cacheDir = createDefaultCacheDir();
            Cache cache = getSharedCache(cacheDir);

            mOkHttpClient = (new OkHttpClient()).newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .cache(cache)
                    .cookieJar(mCookieJar)
                    .sslSocketFactory(config.sslSocketFactory, config.trustManager)
                    .hostnameVerifier(new SslCertificateUtils.CertHostnameVerifier(authUrl))
                    .addInterceptor(getInterceptor())
                    .build();
        }

        return mOkHttpClient;
    }

    /**
     * DEFAULT_URL is used only when no client exists yet. Otherwise the existing client is
     * returned, whatever URL it was built for.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            return getOkHttpClient(DEFAULT_URL);
        }
        return mOkHttpClient;
    }

    /**
     * url 无法解析时返回默认地址
     *
     * @param url baseUrl
     */
    private static String verifyRequestUrl(String url) {
        // HttpUrl.parse returns null for an unparseable URL, and the fallback then stops
        // Retrofit's builder from throwing.
        return HttpUrl.parse(url) == null ? "http://1.1.1.1:80/" : url;
    }

    private static File createDefaultCacheDir() {
        // The directory sits under the app cache directory, so the system may remove its contents.
        String cacheDir = App.getInstance().getCacheDir() + "/convergence-net-cache";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Synchronized so that clients built on different threads still share a single Cache over the
     * same directory.
     */
    private synchronized Cache getSharedCache(File cacheDir) {
        if (mCache == null) {
            mCache = new Cache(cacheDir, CACHE_SIZE);
        }
        return mCache;
    }

    public String getCacheUrl() {
        return mCacheUrl;
    }

    public CookieJar getCookieJar() {
        return mCookieJar;
    }

    /**
     * Adapts PersistentCookieStore to OkHttp's CookieJar. One instance serves both clients, so
     * cookies set through either stack are sent by both.
     */
    public static class CookieManger implements CookieJar {
        private PersistentCookieStore cookieStore;

        public CookieManger() {
            if (cookieStore == null) {
                cookieStore = new PersistentCookieStore();
            }
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // An empty cookie list stores nothing.
            if (cookies.size() > 0) {
                for (Cookie value : cookies) {
                    cookieStore.add(url, value);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Returns whatever the store holds for the URL; OkHttp calls this before each request.
            return cookieStore.get(url);
        }

        public void clear() {
            if (null == cookieStore) {
                return;
            } else {
                cookieStore.clear();
            }
        }

    }

    private class CustomResponse {
    }

    public boolean setUrl(String url) {
        // An empty url, or one equal to the current DEFAULT_URL, returns false and clears nothing.
        // For example, repeating setServerArea("EU") changes nothing the second time.
        if (!TextUtils.isEmpty(url) && !url.equals(DEFAULT_URL)) {
            clearCacheData();
            // DEFAULT_URL is static, so the area stack, if not yet built, will also use this
            // value.
            DEFAULT_URL = url;
            mCacheUrl = DEFAULT_URL;
            return true;
        }
        return false;
    }

    /**
     * 根据不同的地区设置相应的域名url
     * @param serverArea 地区代码
     */
    public void setServerArea(String serverArea) {
        String url;
        // The codes are matched exactly and case-sensitively, and any other value selects PE_URL.
        // A null serverArea throws NullPointerException from the string switch.
        switch (serverArea) {
            case "EU":
                url = URL_AREA_EU;
                break;
            case "RU":
                url = URL_AREA_RU;
                break;
            case "SGP":
                url = URL_AREA_SGP;
                break;
            case "US":
                url = URL_AREA_US;
                break;
            case "SA":
                url = URL_AREA_SA;
                break;
            default: {
                url = PE_URL;
            }
        }
        // setUrl returns false when the chosen URL is already current, and the cached stack is
        // then kept.
        setUrl(url);
    }
}
