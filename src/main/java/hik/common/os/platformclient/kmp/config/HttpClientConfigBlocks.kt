package hik.common.os.platformclient.kmp.config

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.serialization.kotlinx.json.json
import io.ktor.serialization.kotlinx.xml.xml
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/*
 * The configuration blocks of setupCommonConfig (HttpClientConfigKtxKt) as functions of their
 * own, for the code that applies them one by one: the same timeouts, content negotiation, JSON
 * settings and retry rule.
 */

/** Each limit is 30 s. */
fun configureHttpTimeout(config: HttpTimeoutConfig) {
    config.requestTimeoutMillis = 30_000L
    config.connectTimeoutMillis = 30_000L
    config.socketTimeoutMillis = 30_000L
}

/** JSON (configureJson's settings) and XML. */
fun configureContentNegotiation(config: ContentNegotiationConfig) {
    config.json(Json { configureJson(this) })
    config.xml()
}

/**
 * Unknown response fields are skipped instead of failing the decode, and properties left at
 * default values are still encoded.
 */
fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.isLenient = false
    builder.allowStructuredMapKeys = true
    builder.encodeDefaults = true
}

/** Up to 3 retries, only when the connection timed out. */
fun configureRetry(config: HttpRequestRetryConfig) {
    config.maxRetries = 3
    config.retryOnExceptionIf { request, cause -> shouldRetryOnConnectTimeout(this, request, cause) }
}

/** 仅在连接超时时重试 */
@Suppress("UNUSED_PARAMETER")
fun shouldRetryOnConnectTimeout(
    context: HttpRetryShouldRetryContext,
    request: HttpRequestBuilder,
    cause: Throwable
): Boolean = cause is ConnectTimeoutException
