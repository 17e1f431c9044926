/*
 * Describes an HTTP client contract around Ktor. sendRequest is the only abstract send path and
 * returns raw bytes in a CommonResult; the JSON and XML helpers set a Content-Type header and then
 * call it. The contract also exposes the client, its PlatformConfig and a factory for Ktorfit
 * instances with the given converters.
 */
package hik.common.os.platformclient.kmp.client

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter

import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.platformclient.kmp.config.PlatformConfig

import io.ktor.client.HttpClient
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

interface PlatformClient {

    fun httpClient() :HttpClient

    suspend fun sendRequest(
        uri: String,
        method: String = "GET",
        headers: Map<String, String> = emptyMap(),
        body: Any? = null): CommonResult<ByteArray>

    suspend fun sendJsonRequest(
        uri: String,
        method: String = "GET",
        headers: Map<String, String> = emptyMap(),
        body: Any? = null): CommonResult<ByteArray> {
        // The headers are copied before the header is added, so the caller's map is left
        // unchanged, and any Content-Type the caller supplied is replaced with the JSON type.
        return sendRequest(uri, method, headers.toMutableMap().apply {
            put(HttpHeaders.ContentType, ContentType.Application.Json.toString())
        }, body)
    }

    suspend fun sendXmlRequest(
        uri: String,
        method: String = "GET",
        headers: Map<String, String> = emptyMap(),
        body: Any? = null): CommonResult<ByteArray> {
        return sendRequest(uri, method, headers.toMutableMap().apply {
            put(HttpHeaders.ContentType, ContentType.Application.Xml.toString())
        }, body)
    }

    fun getPlatformConfig() : PlatformConfig

    //创建接口定义
    fun createKtorfit(vararg converters: Converter.Factory): Ktorfit
}
