/*
 * Builds a Ktor HttpClient on the OkHttp engine. The engine reuses the caller's preconfigured
 * OkHttpClient from IEngineConfig, or a new default one, and adds a network interceptor that
 * records calls unless a NetWorkRecordInterceptor is already attached. The caller's config lambda
 * is applied to the same client config after the SDK's engine block is registered.
 */
package hik.common.os.platformclient.kmp

import hik.common.os.platformclient.kmp.config.IEngineConfig
import hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

object HttpClientCreator {

    /**
     * 根据SDK调用者客户端的自定义配置信息来创建http client，再追加SDK自身的一些配置，
     * 比如注册拦截器来记录接口日志。
     */
    internal fun create(engineConfig: IEngineConfig, config: HttpClientConfig<OkHttpConfig>.() -> Unit): HttpClient {
        return HttpClient(OkHttp) {
            configureHttpClient(config, engineConfig, this)
        }
    }

    private fun configureHttpClient(
        config: HttpClientConfig<OkHttpConfig>.() -> Unit,
        engineConfig: IEngineConfig,
        httpClient: HttpClientConfig<OkHttpConfig>
    ) {
        httpClient.engine { configureEngine(engineConfig, this) }
        config(httpClient)
    }

    private fun configureEngine(engineConfig: IEngineConfig, engine: OkHttpConfig) {
        // A null result, or a preconfigured object that is not an OkHttpClient, falls back to a
        // fresh default OkHttpClient.
        var httpClient = engineConfig.preconfigured() as? OkHttpClient ?: OkHttpClient()
        // The `is` check also matches subclasses, so an SseSafeNetWorkRecordInterceptor already
        // attached to a reused client prevents a second one from being added.
        val isExist = httpClient.networkInterceptors.any { interceptor ->
            interceptor is NetWorkRecordInterceptor
        }
        if (!isExist) {
            httpClient = httpClient.newBuilder()
                // 使用 SseSafeNetWorkRecordInterceptor 记录接口日志，SSE 响应不做记录
                .addNetworkInterceptor(SseSafeNetWorkRecordInterceptor("OSPC-KMP"))
                .build()
        }
        engine.preconfigured = httpClient
    }
}
