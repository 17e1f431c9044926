/*
 * These extensions run on a Ktor HttpClientConfig. setupCommonConfig installs SSE, timeouts, JSON
 * and XML content negotiation, and retry. setupResponsePluginConfig installs the plugin that a
 * ResponsePlugin holds.
 */
@file:JvmName("HttpClientConfigKtxKt")

package hik.common.os.platformclient.kmp.config

import hik.common.os.platformclient.kmp.plugin.ResponsePlugin

import io.ktor.client.HttpClientConfig
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.sse.SSE
import io.ktor.serialization.kotlinx.json.json
import io.ktor.serialization.kotlinx.xml.xml

import kotlinx.serialization.json.Json

fun HttpClientConfig<*>.setupCommonConfig(){
    install(SSE)

    install(HttpTimeout) {
        // All three limits are 30 seconds. The request timeout bounds the whole call, and when it
        // expires the call fails with HttpRequestTimeoutException, which ExceptionMapper maps to
        // OSCVG000005.
        requestTimeoutMillis = 30_000L
        connectTimeoutMillis = 30_000L
        socketTimeoutMillis = 30_000L
    }

    install(ContentNegotiation){
        json(Json {
            ignoreUnknownKeys = true
            isLenient = false
            allowStructuredMapKeys = true
            encodeDefaults = true
        })

        xml()
    }

    install(HttpRequestRetry) {
        // Three retries allow up to four attempts. The predicate below limits exception retries to
        // ConnectTimeoutException, so socket and request timeouts are not retried.
        maxRetries = 3
        // 仅在连接超时时重试
        retryOnExceptionIf { _, t -> t is ConnectTimeoutException }
    }

}

fun HttpClientConfig<*>.setupResponsePluginConfig(responsePlugin: ResponsePlugin){
    install(responsePlugin.plugin)
}
