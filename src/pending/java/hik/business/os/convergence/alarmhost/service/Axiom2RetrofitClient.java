/*
 * Lazily builds one OkHttp client, one Retrofit instance and one Axiom2ISAPIService behind a
 * process-wide singleton, and rebuilds all three when a requested base URL does not contain the
 * cached one. Every call passes through a header interceptor that turns transport failures,
 * non-200 statuses, error headers and error status bodies (JSON or XML) into IOException
 * subclasses. A body-logging interceptor runs inside it and writes traffic to the debug log. Arm,
 * disarm, device-info, clear-alarm, bypass and pace-test PUTs on a device named by the X-Devserial
 * header are recorded as success or failure operation logs, and device or API error codes are
 * reported to analytics.
 */
package hik.business.os.convergence.alarmhost.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus;
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo;
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager;
import hik.business.os.convergence.component.utils.JsonUtils;
import app.util4.AxiomUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.BaseObjectBean;
import hik.business.os.convergence.bean.param.AddLogParam;
import hik.business.os.convergence.common.retrofit.BaseRetrofit;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.APIException;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorType;
import hik.business.os.convergence.error.ErrorInfoConverter;
import hik.business.os.convergence.error.ErrorMessageBuilder;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.https.SslCertificateUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @Description: 网络请求工具类
 */

public class Axiom2RetrofitClient extends BaseRetrofit {

    private static final String TAG = "Axiom2RetrofitClient";
    /**
     * getApi() without an argument uses this base, and it also seeds mCacheUrl.
     */
    private static final String DEFAULT_URL =
            CloudRetrofitClient.DEFAULT_URL + "deviceaccess/v1/transparent/";
    /**
     * 缓存大小
     */
    private static final long CACHE_SIZE = 200L * 1024 * 1024;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile Axiom2RetrofitClient mInstance = null;


    /**
     * The client, Retrofit and service are built together through getApi, getRetrofit and
     * getOkHttpClient and are dropped together by clearCacheData; mCacheUrl is the base URL they
     * were built for.
     */
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    private Axiom2ISAPIService mService;
    private String mCacheUrl = DEFAULT_URL;

    private Axiom2RetrofitClient() {
    }

    /**
     * 用于创建实例
     *
     * @return Axiom2RetrofitClient 实例
     */
    public static Axiom2RetrofitClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (mInstance == null) {
            synchronized (Axiom2RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new Axiom2RetrofitClient();
                }
            }
        }
        return mInstance;
    }


    /**
     * Lets processLoginTimeout run returnToLogin on the main thread instead of the thread running
     * the interceptor.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Turns every outcome of the call into either a response that passed dealResponse or an
     * IOException, so callers see failures through one path.
     */
    private Interceptor getHeaderInterceptor() {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(@NotNull Chain chain) throws IOException {
                Request request = chain.request();

                Response response = null;
                ErrorInfo netErrorInfo = null;
                boolean isEofException = false;

                try {
                    // Any exception from the rest of the chain, including the logging interceptor
                    // and the network, is caught and converted to an ErrorInfo instead of
                    // propagating.
                    response = chain.proceed(request);
                } catch (Exception e) {
                    LogUtils.info(TAG, "chain.proceed exception = " + e.toString());

                    netErrorInfo = ErrorInfoConverter.convert(e);
                    LogUtils.info(TAG, "netErrorInfo = " + netErrorInfo);

                    // An EOFException skips the synthetic response below, so the interceptor
                    // throws the converted network error directly.
                    if (e instanceof EOFException) {
                        isEofException = true;
                        response = null;

                    } else {
                        response = null;
                    }
                }

                //拦截器统一设置错误码给无网路异常返回数据
                //EOFException为网络连接异常不处理
                if (response == null && !isEofException) {
                    // For non-EOF failures, a bodiless 200 OK response carrying the request's
                    // headers is built reflectively, so control still reaches dealResponse, which
                    // then throws the converted error because netErrorInfo is set.
                    try {
                        Class<?> clazz = Class.forName("okhttp3.Response");
                        Response.Builder builder = new Response.Builder();
                        builder.request(request);
                        builder.protocol(Protocol.HTTP_1_1);
                        builder.code(200);
                        builder.headers(request.headers());
                        builder.message("OK");
                        Constructor<?> constructor = clazz.getDeclaredConstructor(Response.Builder.class);
                        constructor.setAccessible(true);
                        response = (Response) constructor.newInstance(builder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached after an EOF failure or when the reflective construction failed; the
                // converted network error is thrown when one exists.
                if (response == null) {
                    if (netErrorInfo != null) {
                        throw new Axiom2NetworkException(netErrorInfo.getErrorCodeString(),
                                netErrorInfo.getErrorMessage());
                    }
                    return null;
                }

                int curErrorCode = response.code();
                // A real response with any non-200 status becomes OSCVG000007, with its error code
                // string set from the HTTP status and ErrorType.APP, and dealResponse then throws
                // it.
                if (netErrorInfo == null && curErrorCode != 200) {
                    netErrorInfo =
                            new ErrorInfo("OSCVG000007", App.getInstance().getString(R.string.kOSCVGNetworkException));
                    netErrorInfo.setErrorCodeString(curErrorCode, ErrorType.APP);
                }

                return dealResponse(request, response, request.url().toString(), netErrorInfo);
            }
        };
        return headerInterceptor;
    }

    /**
     * 应用拦截负责根据公共错误码抛出异常，走公共错误提示或者全局登录模块，以及提供给业务层的特定错误码处理
     *
     * @param request   上次的请求
     * @param response  响应体
     * @param url       请求URL
     * @param errorCode 请求错误码
     * @return ，无异常或者不是公共错误提示时将response返回
     */
    private Response dealResponse(Request request, @NotNull Response response, String url, @Nullable ErrorInfo errorCode) throws IOException {
        // The method and X-Devserial header are used only to pick and attribute the operation log
        // in sendLog.
        String method = request.method();
        String deviceSerial = request.header("X-Devserial");

        //前置有错误，直接抛出
        if (errorCode != null) {
            LogUtils.info(TAG, "dealResponse throw =" + errorCode);
            // Thrown directly rather than through throwException, so transport and HTTP-status
            // failures leave no operation log entry.
            throw new Axiom2NetworkException(errorCode.getErrorCodeString(),
                    errorCode.getErrorMessage());
        }

        Headers headers = response.headers();

        // 预处理后台错误信息
        String ezoCode = headers.get("X-EZO-Code");
        headers.get("X-ErrorCode");
        String deviceCode = headers.get("X-DeviceCode");

        IOException e = null;
        // X-EZO-Code is checked before X-DeviceCode; a header that is absent or exactly "200"
        // counts as success, and only a failing device code is reported to analytics.
        if (!"200".equals(ezoCode) && ezoCode != null) {
            e = new APIException(ezoCode, "");
        } else if (!"200".equals(deviceCode)
                && deviceCode != null) {
            e = new Axiom2DeviceException(deviceCode);

            //统计错误数据
            sendErrorData(url, deviceCode);
        }

        if (e != null) {
            // 直接抛出异常
            throwException(e, method, deviceSerial, url);
        }

        BaseResponseStatusResp result1 = null;
        BaseObjectBean result2 = null;
        ResponseBody body = response.body();
        if (body != null) {
            // Clones the source's buffer so reading the text here does not consume the body that
            // Retrofit's converter reads afterwards.
            String resultString = body.source().getBuffer().clone().readString(Charset.forName("UTF-8"));
            LogUtils.info(TAG, "Body Result = " + resultString);

            // Text starting with '{' is parsed as JSON twice, first as a device status response
            // and then as a cloud result object; anything else, including an empty body, is parsed
            // as an XML ResponseStatus.
            if (resultString.startsWith("{")) {
                try {
                    result1 = (BaseResponseStatusResp) JsonUtils.fromJson(resultString, BaseResponseStatusResp.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // statusCode 1 means success; a parse failure leaves result1 null and skips the
                // check. errorMsg is preferred over statusString as the message.
                if (result1 != null && result1.statusCode != 1) {
                    throwException(new Axiom2Exception(result1.errorCode, result1.errorMsg != null ? result1.errorMsg : result1.statusString), method, deviceSerial, url);
                }

                try {
                    result2 = (BaseObjectBean) JsonUtils.fromJson(resultString, BaseObjectBean.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Only result objects that carry a message are examined, and that message is
                // replaced with one built from the method, URL and error code.
                if (result2 != null && result2.getMessage() != null) {
                    result2.setRequestUrl(url);
                    result2.setMessage(ErrorMessageBuilder.build(method, url, result2.getErrorCode()));

                    // Error code "0" means success; any other code is reported, rewritten if
                    // needed and thrown as an APIException.
                    if (!result2.getErrorCode().equals("0")) {
                        String errCode = result2.getErrorCode();

                        //统计错误数据
                        sendErrorData(url, errCode);

                        //替换错误码给上层业务使用
                        if (!errCode.startsWith(ErrorType.LAP.getPrefixName()) && !errCode.endsWith(ErrorType.UNKNOWN.getPrefixName())) {
                            errCode = ErrorType.LAP.getPrefixName() + ErrorCodeUtils.toLocalCode(errCode);
                            result2.setErrorCode(errCode);
                        }

                        processLoginTimeout(errCode);

                        throwException(new APIException(result2.getErrorCode(), result2.getMessage()), method, deviceSerial, url);
                    }
                }
            } else {
                ResponseStatus status = null;
                try {
                    status = (ResponseStatus) AxiomUtils.readXml(resultString, ResponseStatus.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // A parse failure leaves status null, so an unreadable XML body is passed on as a
                // success.
                if (status != null && status.statusCode != 1) {
                    throwException(new Axiom2Exception(status.errorCode, status.errorMsg != null ? status.errorMsg : status.statusString), method, deviceSerial, url);
                }
            }
        }
        // Reached only when no check threw; result1 is null for XML and unparsed bodies, so the
        // success log then carries no error details.
        sendLog(method, deviceSerial, url, true, result1);
        return response;
    }

    /**
     * Every error raised by the header and body checks passes through here, so each one is logged
     * with success false and a null result before being thrown.
     */
    private void throwException(IOException exception, String method, String deviceSerial, @NonNull String url) throws IOException {
        sendLog(method, deviceSerial, url, false, null);
        throw exception;
    }

    /**
     * Returns without logging when the serial is empty, the URL and method match none of the
     * listed PUT operations, or the device or its site is not known to ConvergenceManager.
     */
    private void sendLog(String method, String deviceSerial, @NonNull String url, boolean success, @Nullable BaseResponseStatusResp result) {
        if (TextUtils.isEmpty(deviceSerial)) return;

        String operationType = null;
        String subsysId = null;
        if (url.contains("/ISAPI/SecurityCP/control/arm") && method.equals("PUT")) {
            if (result != null) {
                // An arm result with this error code is not logged; result is non-null only on the
                // success path.
                if (result.errorCode == 268435461)
                    return;
            }
            operationType = "3";
            // Arm and disarm URLs carry a subsystem ID, which switches to the per-subsystem log
            // below.
            subsysId = getSubSystemID(url);
        } else if (url.contains("ISAPI/SecurityCP/control/systemFault") && method.equals("PUT")) {
            // 系统故障操作不记录日志
            operationType = null;
        } else if (url.contains("/ISAPI/SecurityCP/control/disarm") && method.equals("PUT")) {
            operationType = "4";
            subsysId = getSubSystemID(url);
        } else if (url.contains("/ISAPI/System/deviceInfo") && method.equals("PUT")) {
            operationType = "5";
        } else if (url.contains("/ISAPI/SecurityCP/control/clearAlarm") && method.equals("PUT")) {
            operationType = "6";
        } else if (url.contains("/ISAPI/SecurityCP/control/bypass") && method.equals("PUT")) {
            operationType = "7";
        } else if (url.contains("/ISAPI/SecurityCP/paceTest") && method.equals("PUT")) {
            operationType = "8";
        }

        // System-fault PUTs, and any URL not matched above, leave operationType null and stop
        // here.
        if (TextUtils.isEmpty(operationType)) return;
        SiteDeviceModel optDevice = ConvergenceManager.getInstance().getDeviceBySerial(deviceSerial);
        if (optDevice == null) return;
        SiteModel siteModel = ConvergenceManager.getInstance().getSiteById(optDevice.getSiteId());
        if (siteModel == null) return;
        if (!TextUtils.isEmpty(subsysId)) {
            List<AddLogParam> params = new ArrayList<>();
            // 全部子系统
            if ("0xffffffff".equals(subsysId)) {
                // Each subsystem known to Axiom2DataManager gets its own entry, e.g. subsystems 1
                // and 2 on serial S give operation objects "1-S" and "2-S".
                List<SubsysInfo> subsysInfoList = Axiom2DataManager.getInstance().getSubsysList();
                for (SubsysInfo i : subsysInfoList) {
                    AddLogParam param = new AddLogParam();
                    param.setSiteName(siteModel.getSiteName());
                    param.setOperationObject(i.getId() + "-" + optDevice.getDeviceSerial());
                    param.setOperationType(operationType);
                    param.setOperationResult(success ? 1 : 0);
                    params.add(param);
                }
            } else {
                AddLogParam param = new AddLogParam();
                param.setSiteName(siteModel.getSiteName());
                param.setOperationObject(subsysId + "-" + optDevice.getDeviceSerial());
                param.setOperationType(operationType);
                param.setOperationResult(success ? 1 : 0);
                params.add(param);
            }

            // Every entry built above shares the same operation type and result flag.
            DeviceIpResolver.getInstance().addLogs(params);
        } else {
            // Operations without a subsystem, including arm or disarm whose ID could not be
            // parsed, log a single entry; errorDetails is the status error code only when a JSON
            // status result was parsed.
            String errorDetails = result != null ? String.valueOf(result.errorCode) : "";
            DeviceIpResolver.getInstance().addLog(siteModel.getSiteName(), optDevice.getDeviceSerial(), operationType, success ? 1 : 0, errorDetails);
        }
    }

    private String getSubSystemID(@NonNull String url) {
        String subsysID = null;
        try {
            // Takes the text between the last '/' and the first '?', e.g.
            // ".../control/arm/1?format=json" gives "1"; with no '?' or a '/' after it, substring
            // throws and null is returned.
            subsysID = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subsysID;
    }

    /**
     * 收集错误数据
     */
    private void sendErrorData(String url, String errorCode) {
        // The code becomes the error type and "url,code" the error info, e.g. code E1 on /ISAPI/x
        // reports "/ISAPI/x,E1".
        Map<String, String> params = new HashMap<>(2);
        String errorTypeDes = FlurryAnalysisEnum.ERROR_TYPE.getDes();
        String errorInfoDes = FlurryAnalysisEnum.ERROR_INFO.getDes();
        params.put(errorTypeDes, errorCode);
        params.put(errorInfoDes, url + "," + errorCode);
        FlurryReporter.report(FlurryAnalysisEnum.APP_OCCUR_ERROR, params);
    }

    /**
     * 主要处理登录超时，回到登录
     */
    private void processLoginTimeout(String errorCode) {
        // Compared against the code after the LAP rewrite in dealResponse, so raw server codes
        // only match once they have been mapped.
        if ("LAP001004".equals(errorCode)) {
            mMainHandler.post(() -> App.getLoginController().returnToLogin());
        }
    }

    /**
     * 日志拦截器
     */
    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String message) {
                LogUtils.debug(TAG, "log: " + message);
            }
        });

        // BODY level logs headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return interceptor;
    }

    /**
     * 获取 Api
     *
     * @return Axiom2ISAPIService
     */
    public Axiom2ISAPIService getApi() {
        return getApi(DEFAULT_URL);
    }

    /**
     * 获取 Api
     *
     * @param url URl
     * @return Axiom2ISAPIService
     */
    public Axiom2ISAPIService getApi(@NonNull final String url) {
        if (!url.contains(mCacheUrl)) {
            clearCacheData();
            mCacheUrl = url;
        }
        // The first call, or the first after clearing, builds the service for the URL given here.
        if (mService == null) {
            mService = getRetrofit(url).create(Axiom2ISAPIService.class);
        }

        return mService;
    }

    /**
     * mCacheUrl is left unchanged, so the next getApi call rebuilds for whatever URL it is given.
     */
    public void clearCacheData() {
        mRetrofit = null;
        mOkHttpClient = null;
        mService = null;
    }

    /**
     * The client is built first because createRetrofit needs it; the hostname verifier gets the
     * raw URL, while Retrofit gets it only after verifyRequestUrl.
     */
    private Retrofit getRetrofit(String url) {
        if (mRetrofit == null) {
            mOkHttpClient = getOkHttpClient(url);
            mRetrofit = createRetrofit(mOkHttpClient, verifyRequestUrl(url));
        }
        return mRetrofit;
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient, String url) {
        // Only the format-switching factory is added after Retrofit's built-in converters, so
        // other body types need a ConverterFormat on the method; the RxJava2 adapter lets service
        // methods return Rx types.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(Axiom2ISAPIConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public OkHttpClient getOkHttpClient(String url) {
        if (mOkHttpClient == null) {
            InputStream cerStream = null;
            try {
                // If the certificate asset cannot be opened, cerStream stays null and is passed to
                // SslCertificateUtils.create as is.
                cerStream = App.getInstance().getApplicationContext().getAssets().open("hikconnectpro.cer");
            } catch (IOException e) {
                e.printStackTrace();
            }

            SslCertificateUtils.SslConfig sslConfig = SslCertificateUtils.create(cerStream);

            new Cache(createDefaultCacheDir(), CACHE_SIZE);
            // The header interceptor is added first, so it wraps the logging interceptor and sees
            // its result; cookies come from CloudRetrofitClient's jar, and connect, write and read
            // time out after 20, 30 and 30 seconds.
            mOkHttpClient = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true) // 是否重试
                    .cookieJar(CloudRetrofitClient.getInstance().getCookieJar())
                    .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                    .hostnameVerifier(new SslCertificateUtils.CertHostnameVerifier(url))
                    .addInterceptor(getInterceptor())
                    .build();
        }
        return mOkHttpClient;
    }

    private static String verifyRequestUrl(String url) {
        final HttpUrl base = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot parse as an http or https URL; a fixed
        // base is then used so Retrofit.Builder.baseUrl receives a parseable URL.
        return base == null ? "http://1.1.1.1:80/" : url;
    }

    private static File createDefaultCacheDir() {
        // Creates the directory under the app cache when it is missing; a failed mkdirs is not
        // reported.
        File cacheDir = new File(App.getInstance().getCacheDir() + "/axiom2-net-cache");
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

}
