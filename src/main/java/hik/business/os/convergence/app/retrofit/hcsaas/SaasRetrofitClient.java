/*
 * Lazily created singleton that builds the SaaS API service. Each getSaasAPIService call picks a
 * base URL from the stored area id. It then derives a client from the shared base client, adding
 * 30-second timeouts and a body-level logging interceptor. Finally it wraps that client in a JSON
 * Retrofit and creates the SaasAPIService proxy. Nothing is cached between calls, so each call
 * builds a new client, Retrofit and proxy.
 */
package hik.business.os.convergence.app.retrofit.hcsaas;

import app.callback6.AccountPrefs;
import app.util5.AppHelper;
import app.strings.MiscUtilsKt;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class SaasRetrofitClient extends BaseRetrofit {
    private static final String TAG = "SaasRetrofitClient";
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile SaasRetrofitClient mInstance;

    public static void log(String message) {
        MiscUtilsKt.logPair("log: ", message, TAG);
    }

    private SaasRetrofitClient() {
    }

    public static SaasRetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (SaasRetrofitClient.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new SaasRetrofitClient();
                }
            }
        }
        return mInstance;
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
            public final void log(String str) {
                SaasRetrofitClient.log(str);
            }
        });
        // BODY level logs request and response lines, headers and full bodies, each line passed to
        // log().
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private Retrofit getSaaSAPIRetrofit(String endPoint) {
        return createJsonRetrofit(getSaaSOkHttpClient(endPoint), endPoint);
    }

    private OkHttpClient getSaaSOkHttpClient(String endPoint) {
        OkHttpClient.Builder builder = getOriginal().newBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Added with addInterceptor, so it logs what the application sends and receives rather
        // than each network hop.
        return builder.connectTimeout(30, timeUnit).writeTimeout(30, timeUnit).readTimeout(30, timeUnit).addInterceptor(getInterceptor()).build();
    }

    public SaasAPIService getSaasAPIService() {
        AppHelper.getInstance();
        // Only an area id equal to the India phone-code index selects the regional endpoint; any
        // other value uses the default endpoint.
        if (AccountPrefs.getInstance().getAreaId2() == PHONE_CODE_INDEX.PHONE_CODE_kIndia.getIndex()) {
            return getSaaSAPIRetrofit("https://india-api.cloud.example").create(SaasAPIService.class);
        }
        return getSaaSAPIRetrofit("https://api.cloud.example").create(SaasAPIService.class);
    }
}
