/*
 * Shares one instance that hands out new OkHttp builders preset with 30-second timeouts,
 * connection retry, a body-level logger and a recording network interceptor; the instance is built
 * when getInstance first touches the nested holder.
 */
package hik.common.os.axalarmmodule.http.api.okhttp

import hik.common.os.commondownload.repository.NetWorkRecordInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkhttpUtil private constructor() {

    private fun getNetworkLogInterceptor(): Interceptor {
        // The logger discards every line it receives
        val logging = HttpLoggingInterceptor { }
        // At BODY level the interceptor still reads every request and response body, even though
        // the logger throws the output away.
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    fun getCommonOkHttpBuilder(): OkHttpClient.Builder {
        // Each call returns a fresh builder, so callers may extend it without affecting other
        // clients.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor(getNetworkLogInterceptor())
            .addNetworkInterceptor(NetWorkRecordInterceptor)
    }


    companion object {
        private const val TAG = "OkhttpUtil"

        @JvmStatic
        fun getInstance(): OkhttpUtil {
            return OTAPOkhttpHolder.holder
        }
    }


    object OTAPOkhttpHolder {
        val holder = OkhttpUtil()
    }
}
