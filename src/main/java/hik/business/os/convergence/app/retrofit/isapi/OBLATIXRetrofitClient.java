/*
 * Builds Retrofit services of type EZVIZAPIService whose base URL comes from the site's stored
 * OblatixInfoBean, falling back to a fixed default host when no bean is stored or its area domain
 * is empty. Each call derives a fresh OkHttpClient from BaseRetrofit's original client, with
 * 30-second timeouts and a body-level logging interceptor. The header variant also stamps
 * deviceSerial and accessToken on every request. Nothing is cached, so each call pays for a new
 * client and a new Retrofit instance.
 */
package hik.business.os.convergence.app.retrofit.isapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.strings.MiscUtilsKt;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 萤石云开放平台的rest调用客户端
 */
public class OBLATIXRetrofitClient extends BaseRetrofit {

    /**
     * Tag passed to MiscUtilsKt.logPair for every HTTP log line from this client.
     */
    private static final String TAG = "OBLATIXRetrofitClient";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile OBLATIXRetrofitClient mInstance;

    public final static String SUCCESS_CODE = "200";

    private OBLATIXRetrofitClient() {

    }

    /**
     * The two values are captured once when the interceptor is built, so a changed token only
     * takes effect in a newly built service. header() replaces any existing value of the same name
     * rather than adding a second one.
     */
    private Interceptor getEZISAPIHeaderInterceptor(String accessToken, String deviceSerial) {

        return new Interceptor() {

            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request originRequest = chain.request();

                Request.Builder headerBuilder = originRequest.newBuilder();

                headerBuilder.header("deviceSerial", deviceSerial);
                headerBuilder.header("accessToken", accessToken);

                Request.Builder request = headerBuilder;

                return chain.proceed(request.build());
            }
        };
    }

    private Retrofit getEZVIZAPIRetrofit(String baseUrl) {
        return createJsonRetrofit(getEzOkHttpClient(), baseUrl);
    }

    private OkHttpClient getEzOkHttpClient() {
        OkHttpClient originalClient = BaseRetrofit.getOriginal();
        OkHttpClient.Builder builder = originalClient.newBuilder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    /**
     * The header interceptor is added before the logging one, and OkHttp runs application
     * interceptors in the order they were added, so the logged request already includes both
     * headers.
     */
    private OkHttpClient getEzOkHttpClientWithHeader(String accessToken, String deviceSerial) {
        OkHttpClient originalClient = BaseRetrofit.getOriginal();
        OkHttpClient.Builder builder = originalClient.newBuilder();
        builder.addInterceptor(getEZISAPIHeaderInterceptor(accessToken, deviceSerial));
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    public static OBLATIXRetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (OBLATIXRetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new OBLATIXRetrofitClient();
                }
            }
        }
        return mInstance;
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                // 打印retrofit日志
                MiscUtilsKt.logPair("log: ", message, TAG);
            }
        });
        // BODY level writes full request and response bodies, not just the lines, through
        // MiscUtilsKt.logPair.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中不输出访问令牌
        logInterceptor.redactHeader("accessToken");
        return logInterceptor;
    }

    public EZVIZAPIService getEZVIZAPIService(String siteId) {
        OblatixInfoBean oblatixInfo = RepositoryManager.getInstance().getOblatixInfo(siteId);
        String url = oblatixInfo == null ? "" : oblatixInfo.getAreaDomain();
        // TextUtils.isEmpty covers both a missing bean and a null or empty area domain.
        if (TextUtils.isEmpty(url)) {
            url = "https://iusopen.ezvizlife.com";
        }
        return getEZVIZAPIRetrofit(url).create(EZVIZAPIService.class);
    }

    public EZVIZAPIService getEZVIZAPIServiceWithHeader(String deviceSerial, String siteId) {
        // Looks up the info with getOblatixInfoBySiteId, whereas getEZVIZAPIService uses
        // getOblatixInfo.
        OblatixInfoBean oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId);
        String url = oblatixInfo == null ? "" : oblatixInfo.getAreaDomain();
        if (TextUtils.isEmpty(url)) {
            url = "https://iusopen.ezvizlife.com";
        }

        // With no stored info, the accessToken header is still sent, with an empty value.
        String accessToken = oblatixInfo == null ? "" : oblatixInfo.getDecodeAccessToken();
        OkHttpClient client = getEzOkHttpClientWithHeader(accessToken, deviceSerial);
        return createJsonRetrofit(client, url).create(EZVIZAPIService.class);
    }
}
