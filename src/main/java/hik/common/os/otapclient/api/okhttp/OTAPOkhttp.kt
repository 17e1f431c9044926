/*
 * Supplies one lazily created OTAPOkhttp instance through getInstance and its holder object. Each
 * getCommonOkHttpBuilder call returns a fresh builder with 30-second connect, write and read
 * timeouts, connection retry, WANPriorDns name resolution and a body-level logging interceptor
 * that sends every line to OTAPILog.d. Callers add their own interceptors and build the client
 * themselves.
 */
package hik.common.os.otapclient.api.okhttp

import hik.common.os.networkswitch.WANPriorDns
import hik.common.os.otapclient.OTAPILog

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OTAPOkhttp private constructor() {
    fun getCommonOkHttpBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(WANPriorDns)
                .addNetworkInterceptor(networkLogInterceptor)
    }

    private val networkLogInterceptor: Interceptor
        get() {
            return HttpLoggingInterceptor { message -> OTAPILog.d(TAG, "log: $message") }
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
        }

    companion object {
        private const val TAG = "OTAPOkhttp"

        @JvmStatic
        fun getInstance(): OTAPOkhttp {
            return OTAPOkhttpHolder.holder
        }
    }

    internal object OTAPOkhttpHolder {
        val holder = OTAPOkhttp()
    }
}
