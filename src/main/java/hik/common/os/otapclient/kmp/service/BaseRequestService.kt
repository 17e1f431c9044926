/*
 * Provides a base for HTTP request services built on a Ktor HttpClient. request() refuses calls
 * once close() has run and calls beforeRequest. It then takes a semaphore permit, switches to
 * Dispatchers.IO, and builds and sends the request in performRequest. The subclass's
 * dealWithResponse turns the response into a CommonResult, which passes through afterResponse
 * before returning. Errors thrown while building, sending or parsing become error results through
 * ExceptionMapper, and subclasses shape requests with setupRequestAttributes and getExtraHeaders.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.otapclient.kmp.service

import io.ktor.http.content.OutgoingContent as Payload
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import io.ktor.http.HttpMethod
import io.ktor.http.ContentType
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import kotlinx.serialization.KSerializer
import io.ktor.http.contentType
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.sync.Semaphore
import io.ktor.util.reflect.TypeInfo
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.exception.ExceptionMapper
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * concurrencyLimit is the number of semaphore permits; with the default of 5, a sixth concurrent
 * request() suspends at acquire until one of the five finishes.
 */
abstract class BaseRequestService(
    val httpClient: HttpClient,
    private val concurrencyLimit: Int = 5
) {
    /**
     * Volatile so a close() on one thread is seen by request() on another; the flag is only
     * checked on entry, so requests already past the check still run.
     */
    @Volatile
    private var isClosed = false
    private val semaphore = Semaphore(concurrencyLimit)

    /**
     * A second call returns early, and an exception from closing the client is printed rather than
     * thrown to the caller.
     */
    fun close() {
        if (isClosed) return
        isClosed = true
        try {
            httpClient.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs inside the builder before any headers are applied, so a header set here is replaced by
     * a caller or extra header with the same name.
     */
    open fun setupRequestAttributes(builder: HttpRequestBuilder) {}

    /**
     * 请求前的额外处理钩子
     */
    open suspend fun <T> beforeRequest(
        method: HttpMethod,
        url: String,
        body: Any?,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ) {}

    /**
     * 请求后的额外处理钩子
     */
    open suspend fun <T> afterResponse(
        httpResponse: HttpResponse?,
        result: CommonResult<T>,
        method: HttpMethod,
        url: String,
        body: Any?,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        return result
    }

    /**
     * 获取额外的请求头（子类可重写添加特定请求头）
     */
    open fun getExtraHeaders(): Map<String, String> {
        return emptyMap()
    }

    suspend fun <T> performRequest(
        method: HttpMethod,
        url: String,
        body: Any? = null,
        headers: Map<String, String> = emptyMap(),
        kSerializer: KSerializer<T>?
    ): Pair<HttpResponse?, CommonResult<T>> {
        return try {
            // 使用 HttpRequestBuilder 统一管理请求参数和构建逻辑
            val actionContext = HttpRequestBuilder().apply {
                this.url(url)
                this.method = method
                
                // 使用 setupRequestAttributes 统一处理参数设置
                setupRequestAttributes(this)
                
                // set replaces earlier values, so precedence is extra headers over caller headers
                // over setupRequestAttributes; e.g. both passing Authorization leaves the
                // getExtraHeaders value.
                val requestHeaders = this.headers
                // 调用方传入的请求头
                headers.forEach { (key, value) ->
                    requestHeaders.set(key, value)
                }
                
                // 子类提供的额外请求头
                val extraHeaders = getExtraHeaders()
                if (extraHeaders.isNotEmpty()) {
                    extraHeaders.forEach { (key, value) ->
                        requestHeaders.set(key, value)
                    }
                }
                
                // 构建请求体
                if (body != null && (method == HttpMethod.Post || method == HttpMethod.Put)) {
                    contentType(ContentType.Application.Json)
                    when (body) {
                        is Payload -> {
                            this.body = body
                            bodyType = null
                        }
                        else -> {
                            this.body = body
                            // Body type is described as Any; the type stays null where reflection fails
                            val type: KType? = try {
                                typeOf<Any>()
                            } catch (e: Throwable) {
                                null
                            }
                            bodyType = TypeInfo(Any::class, type)
                        }
                    }
                }
            }

            val httpResponse = HttpStatement(actionContext, httpClient).execute()

            val result = dealWithResponse<T>(httpResponse, kSerializer)
            Pair(httpResponse, result)
        } catch (e: Throwable) {
            // Any Throwable, including one from dealWithResponse, yields a null response, so
            // afterResponse must handle httpResponse being null.
            Pair(null, CommonResult.error(ExceptionMapper.map(e)))
        }
    }

    suspend fun <T> request(
        method: HttpMethod,
        url: String,
        body: Any? = null,
        headers: Map<String, String> = emptyMap(),
        kSerializer: KSerializer<T>? = null
    ): CommonResult<T> {
        if (isClosed) {
            return CommonResult.error(
                CommonException(
                    "HTTP-1009",
                    "OTAPClient has been closed"
                )
            )
        }
        // Runs before the permit is taken, so it is not limited by concurrencyLimit, and anything
        // it throws reaches the caller without mapping.
        beforeRequest<T>(method, url, body, headers, kSerializer)
        // Acquired outside try so that finally only releases a permit this call actually holds.
        semaphore.acquire()
        try {
            // afterResponse also runs on the IO dispatcher while the permit is still held.
            return withContext(Dispatchers.IO) {
                val (httpResponse, result) = performRequest<T>(method, url, body, headers, kSerializer)
                afterResponse(
                    httpResponse,
                    result,
                    method,
                    url,
                    body,
                    headers,
                    kSerializer
                )
            }
        } finally {
            semaphore.release()
        }
    }

    // Always yields a successful result holding null
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> test(
        method: HttpMethod,
        url: String,
        body: Any? = null,
        headers: Map<String, String> = emptyMap(),
        kSerializer: KSerializer<T>? = null
    ): Result<T> {
        return Result.success(null as T)
    }

    // 子类实现具体的响应处理
    abstract suspend fun <T> dealWithResponse(
        httpResponse: HttpResponse,
        kSerializer: KSerializer<T>?
    ): CommonResult<T>
}
