/*
 * Supplies builder hooks for the ISAPI client. The OkHttp builder gets a logger that masks
 * sensitive info in full request and response bodies before writing them to debug logs, while the
 * Retrofit builder is returned unchanged.
 */
package hik.common.os.deviceconfigwebview

import hik.common.os.deviceconfigwebview.utils.L
import hik.common.os.deviceconfigwebview.utils.SensitiveLogUtils
import hik.common.os.isapiclient.config.IBuilderConfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class DeviceConfigViewBuilderConfig : IBuilderConfig {
    override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 日志拦截器，输出前屏蔽敏感信息
        val logInterceptor = HttpLoggingInterceptor { message ->
            L.d("DeviceConfigView", "log: " + SensitiveLogUtils.maskSensitiveInfo(message))
        }.apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
        // As a network interceptor, it sees each request actually sent, including redirects and
        // retries.
        return builder.addNetworkInterceptor(logInterceptor)
    }

    override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder
    }
}
