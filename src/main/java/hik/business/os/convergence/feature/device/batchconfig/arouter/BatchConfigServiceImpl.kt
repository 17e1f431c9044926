/*
 * Registers with ARouter under "/rc/BatchConfigService" a BatchConfigService that hands out the
 * cache, base URL, cookie jar and client of the shared CloudRetrofitClient singleton. Only
 * getUnSafeHostOkHttpClient builds a client of its own, derived from BaseRetrofit.getOriginal().
 */
package hik.business.os.convergence.feature.device.batchconfig.arouter

import android.content.Context
import app.log.Logger2

import com.alibaba.android.arouter.facade.annotation.Route


import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.remoteconfig.arouter.BatchConfigService

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Route(path = "/rc/BatchConfigService")
class BatchConfigServiceImpl : BatchConfigService {

    /**
     * Empty, because each getter fetches CloudRetrofitClient.getInstance() when it is called, so
     * there is nothing to set up here.
     */
    override fun init(context: Context?) {
    }

    override fun getCache2(): Cache {
        return CloudRetrofitClient.getInstance().cache
    }

    override fun getBaseUrl(): String {
        // The !! throws NullPointerException when the client has no cached URL, so callers get a
        // URL or an exception, never null.
        return CloudRetrofitClient.getInstance().getCacheUrl()!!
    }

    override fun getCookieJar(): CookieJar {
        return CloudRetrofitClient.getInstance().cookieJar
    }

    override fun getOkHttpClient(): OkHttpClient {
        return CloudRetrofitClient.getInstance().okHttpClient
    }

    override fun getUnSafeHostOkHttpClient(): OkHttpClient {
        // Builds a fresh client on every call: newBuilder keeps the original's connection pool and
        // dispatcher, sets all three timeouts to 30 seconds and adds a logger that puts a fixed
        // label before each message.
        return BaseRetrofit.getOriginal()
            .newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                    Logger2.d(
                        "OpenPlatformClient", String.format(
                            "请求报文: \n%s",
                            message
                        )
                    )
                }).apply {
                    // BODY level writes headers and full request and response bodies through Logger2.d.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .build()
    }
}
