/*
 * Lazily builds and caches one Axiom2ISAPIService for the cloud's transparent device-access URL,
 * behind a process-wide singleton. getApi, getRetrofit, getOkHttpClient and createRetrofit run in
 * that order and fill three cached fields, which clearCacheData resets together whenever getApi
 * sees a URL outside the cached one. Every call passes through a header interceptor that turns
 * transport failures, non-200 statuses, error headers and error status bodies into exceptions,
 * reporting and logging them along the way. A BODY-level logging interceptor sits inside it.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus;

import ezpm.devicedetail.MiscUtils;
import ezpm.util6.StringUtils;
import hik.business.os.convergence.component.utils.JsonUtils;
import app.util4.AxiomUtils;
import app.log.Logger2;
import app.strings.MiscUtilsKt;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Axiom2RetrofitClient extends BaseRetrofit {
    /**
     * Evaluated in int arithmetic as 10 * 1,048,576 * 20 = 209,715,200 bytes (200 MiB), which
     * stays below Integer.MAX_VALUE before widening to long.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024 * 20;
    private static final String TAG = "Axiom2RetrofitClient";

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;

    private String mCacheUrl;
    private Axiom2ISAPIService mService;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * client.
     */
    private static volatile Axiom2RetrofitClient mInstance;

    private Handler mMainHandler;

    private Axiom2RetrofitClient() {
        // mCacheUrl starts as the URL that was current at construction, and getApi updates it
        // whenever it drops the cache for another URL.
        mCacheUrl = getDefaultUrl();
        // Bound to the main looper so processLoginTimeout can move the timeout callback off
        // OkHttp's worker threads.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static Axiom2RetrofitClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (null == mInstance) {
            synchronized (Axiom2RetrofitClient.class) {
                if (null == mInstance) {
                    mInstance = new Axiom2RetrofitClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops all three cached objects together, so the next getApi rebuilds the client, Retrofit
     * and service against the new URL instead of mixing old and new.
     */
    public void clearCacheData() {
        mRetrofit = null;
        mOkHttpClient = null;
        mService = null;
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient,  String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(Axiom2ISAPIConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient).build();
    }

    public Axiom2ISAPIService getApi() {
        return getApi(getDefaultUrl());
    }

    /**
     * 获取OkHttpClient对象
     */
    public OkHttpClient getOkHttpClient(String baseUrl) {
        // The baseUrl argument plays no part here. The client is built once and reused until
        // clearCacheData, and it shares the cloud client's cookie jar.
        if (null == mOkHttpClient) {
            mOkHttpClient = BaseRetrofit.getOriginal().newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cookieJar(CloudRetrofitClient.getInstance().getCookieJar())
                    .addInterceptor(getInterceptor()).build();

        }
        return mOkHttpClient;
    }

    public Axiom2ISAPIService getApi(@NonNull String baseUrl) {
        // A URL that contains the cached URL keeps whatever service is cached. Any other URL
        // drops the cache and rebuilds for that URL.
        if (!baseUrl.contains(mCacheUrl)) {
            clearCacheData();
            mCacheUrl = baseUrl;
        }

        if (mService == null) {
            // The service is bound to whatever baseUrl was passed when the cache was empty, and
            // later calls with a containing URL reuse it.
            mService = getRetrofit(baseUrl).create(Axiom2ISAPIService.class);
        }
        return mService;
    }

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NotNull Chain chain) throws IOException {
                Response response = null;
                ErrorInfo neworkErrorInfo = null;
                boolean isEOFException = false;
                Request request = chain.request();
                try {
                    // A transport failure is caught and mapped to an ErrorInfo rather than
                    // propagated, so every failure leaves through the Axiom2 exception types
                    // below.
                    response = chain.proceed(request);
                } catch (Exception e) {
                    Logger2.error(TAG, "chain.proceed exception = " + e.toString());
                    neworkErrorInfo = ErrorMapper.toErrorInfo(e);
                    Logger2.error(TAG, "netErrorInfo = " + neworkErrorInfo);
                    if(e instanceof EOFException){
                        isEOFException = true;
                    }
                }

                // 请求失败且非EOF时构造一个200响应，由dealResponse抛出网络异常
                if(!(null != response || isEOFException)) {
                    // A non-EOF failure gets a bodiless synthetic 200 response. Because
                    // neworkErrorInfo is already set, dealResponse throws the network exception
                    // before touching a body.
                    Response.Builder builder = new Response.Builder();
                    builder.request(request);
                    builder.protocol(Protocol.HTTP_1_1);
                    builder.code(200);
                    builder.headers(request.headers());
                    builder.addHeader("clientSource",  String.valueOf(0));
                    builder.message("OK");
                    response = builder.build();
                }

                // Reached only after an EOFException, in which case a network exception is thrown
                // instead of returning a response.
                if (null == response) {
                    throw new Axiom2NetworkException(neworkErrorInfo.getErrorCodeString(), neworkErrorInfo.getErrorMessage());
                }

                final int errorCode = response.code();
                //当别处给出网络异常，或则errorcode不为200的时候就认为是网络异常
                if(null == neworkErrorInfo && 200 != errorCode){
                    neworkErrorInfo = new ErrorInfo("OSCVG000007", App.sInstance.getString(R.string.kOSCVGNetworkException));
                    neworkErrorInfo.setErrorCodeString(errorCode, ErrorType.APP);
                }

                response = dealResponse(request, response, request.url().toString(), neworkErrorInfo);
                return response;
            }
        };
    }

    private String getDefaultUrl() {
        // The default URL is the cloud client's current cache URL with the transparent
        // device-access path appended.
        return CloudRetrofitClient.getInstance().getCacheUrl() + "deviceaccess/v1/transparent/";
    }

    /**
     * 获取日志拦截器
     *
     * @return 日志拦截器
     */
    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String message) {
                MiscUtilsKt.logPair("log: ", message, TAG);
            }
        });
        // BODY level reads the whole response body into the source buffer, and dealResponse
        // depends on that buffer being filled.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 获取Retrofit对象
     */
    private Retrofit getRetrofit(String baseUrl) {
        if (null == mRetrofit) {
            mOkHttpClient = getOkHttpClient(baseUrl);
            mRetrofit = createRetrofit(mOkHttpClient, verifyRequestUrl(baseUrl));
        }
        return mRetrofit;
    }

    private static String verifyRequestUrl(String baseUrl) {
        // Retrofit's baseUrl rejects a URL that HttpUrl cannot parse, so a fixed fallback address
        // is used to keep the Retrofit build from failing.
        if (null == HttpUrl.parse(baseUrl)) {
            return "http://1.1.1.1:80/";
        }
        return baseUrl;
    }

    /**
     * Records the failed call through sendLog before rethrowing, so every error thrown from
     * dealResponse through this method is logged once.
     */
    private void throwException(IOException e, String method, String serialNum, @NonNull String url) throws IOException {
        Axiom2UtilExtends.sendLog(method, serialNum, url, false, null, null, null, null, "");
        throw e;
    }

    private static void runLoginTimeout() {
        App.sAppState.onLoginTimeout();
    }

    private void processLoginTimeout(String lapCode) {
        // Only this exact error code, after the LAP prefixing in dealResponse, triggers the
        // app-wide login timeout, and it is posted to run on the main thread.
        if ("LAP001004".equals(lapCode)) {
            mMainHandler.post(Axiom2RetrofitClient::runLoginTimeout);
        }
    }

    private void sendErrorData(String url, String errorCode) {
        Map<String, String> map = new HashMap<>(2);
        map.put(FlurryAnalysisEnum.ERROR_TYPE.getKey(), errorCode);
        // ERROR_INFO holds the URL and code joined by a comma, e.g. "…/transparent/x,LAP001004".
        map.put(FlurryAnalysisEnum.ERROR_INFO.getKey(), url + "," + errorCode);
        FlurryReporter.logEventChecked(FlurryAnalysisEnum.APP_OCCUR_ERROR.getKey(), map);
    }

    private Response dealResponse(Request request, @NotNull Response response, String url, @Nullable ErrorInfo errorInfo) throws IOException {
        String method = request.method();
        String serialNum = request.header("X-Devserial");

        // A transport or status error found by the interceptor takes precedence over every header
        // and body check.
        if(null != errorInfo) {
            Logger2.error(TAG, "dealResponse throw =" + errorInfo);
            throw new Axiom2NetworkException(errorInfo.getErrorCodeString(), errorInfo.getErrorMessage());
        }

        Headers headers = response.headers();

        //服务器网关错误
        String errorIOException = headers.get("X-EZO-Code");
        //服务器转发错误码
        String errorCodeIOExceptio = headers.get("X-ErrorCode");
        //设备响应码
        String deviceCodeIOException = headers.get("X-DeviceCode");

        IOException exception = null;
        // The gateway header is checked before the device header, and only a present value other
        // than "200" counts. Only the device-code error is also reported to analytics.
        if (!"200".equals(errorIOException) && null != errorIOException) {
            exception = new APIException(errorIOException, "");
        } else if (!"200".equals(deviceCodeIOException) && null != deviceCodeIOException) {
            exception = new Axiom2DeviceException(deviceCodeIOException);
            sendErrorData(url,deviceCodeIOException);
        }
        if (null != exception) {
            throwException(exception, method, serialNum, url);
        }

        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            // Cloning the already buffered bytes reads the text without consuming the source, so
            // the Retrofit converter still receives the full body.
            String result = responseBody.source().getBuffer().clone().readString(StandardCharsets.UTF_8);
            Logger2.error(TAG,  "Body Result = " + result );
            BaseResponseStatusResp resp = null;

            // A body starting with "{" is treated as JSON, and anything else, including an empty
            // body, is tried as XML. A parse failure in either branch is swallowed, and the
            // response passes on.
            if(result.startsWith("{")) {
                try {
                    resp = (BaseResponseStatusResp) JsonUtils.fromJsonType(result, BaseResponseStatusResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != resp) {
                    // A status code other than 1 is a device-side failure, and errorMsg is
                    // preferred over statusString for the message.
                    if (resp.statusCode != 1) {
                        throwException(new Axiom2Exception(resp.errorCode, null != resp.errorMsg ? resp.errorMsg : resp.statusString), method, serialNum, url);
                    }
                }

                BaseObjectBean baseObjectBean = null;
                try {
                    baseObjectBean = (BaseObjectBean) JsonUtils.fromJsonType(result, BaseObjectBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only bodies whose BaseObjectBean has a message go through the cloud error-code
                // path, and there "0" means success.
                if (null != baseObjectBean && null != baseObjectBean.getMessage()) {
                    baseObjectBean.setRequestUrl(url);
                    baseObjectBean.setMessage(MiscUtils.getRequestErrorMessage(method, url, baseObjectBean.getErrorCode()));
                    if (!baseObjectBean.getErrorCode().equals("0")) {
                        String errorCode = baseObjectBean.getErrorCode();
                        sendErrorData(url, errorCode);
                        // Codes that already start with the LAP prefix, or end with the UNKNOWN
                        // prefix name, are kept as they are. Any other code becomes the LAP prefix
                        // followed by the first number StringUtils finds in it.
                        if (!errorCode.startsWith(ErrorType.LAP.getPrefixName())
                                && !errorCode.endsWith(ErrorType.UNKNOWN.getPrefixName())) {
                            baseObjectBean.setErrorCode(ErrorType.LAP.getPrefixName() + StringUtils.getFirstNumber(errorCode));
                        }
                        processLoginTimeout(baseObjectBean.getErrorCode());
                        throwException(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()), method, serialNum, url);
                    }
                }
            } else {
                ResponseStatus responseStatus = null;
                try {
                    responseStatus = (ResponseStatus) AxiomUtils.readXml(result, ResponseStatus.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != responseStatus) {
                    if (responseStatus.getStatusCode() != 1) {
                        throwException(new Axiom2Exception(responseStatus.getErrorCode(),  null != responseStatus.getErrorMsg() ? responseStatus.getErrorMsg():responseStatus.getStatusString()), method, serialNum, url);
                    }
                }
            }

            RequestBody requestBody = request.body();
            String postBodyString = "";
            if (null != requestBody) {
                final Buffer buffer = new Buffer();
                // Writing the request body into a fresh Buffer copies it for the log without
                // changing the request itself.
                requestBody.writeTo(buffer);
                postBodyString = buffer.readString(StandardCharsets.UTF_8);
            }
            // For XML bodies resp is still null here, so the success log carries only the raw
            // result text.
            Axiom2UtilExtends.sendLog(method, serialNum, url, true, null, null, postBodyString, resp, result);
        }
        return response;
    }
}
