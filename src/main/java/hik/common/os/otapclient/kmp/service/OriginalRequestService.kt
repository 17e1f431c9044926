/*
 * Sends requests to an API that answers with a JSON envelope or raw bytes, and keeps a login
 * session in place around those calls. Before each call that is not a session call, it waits on
 * authGate to make sure a login exists. Octet-stream responses come back as a ByteArray. Any other
 * body is decoded as a BaseOriginalResp whose status field picks success or error. A 401 that is
 * XML, or that carries one of two error codes, marks the session logged out, logs in again and
 * repeats the call through performRequest.
 */
package hik.common.os.otapclient.kmp.service

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.response.BaseOriginalResp
import hik.common.os.otapclient.kmp.security.OriginalAuthGate
import hik.common.os.otapclient.kmp.utils.JsonParseResult
import hik.common.os.otapclient.kmp.utils.JsonUtils
import io.ktor.client.HttpClient
import io.ktor.client.statement.bodyAsText
import kotlin.reflect.typeOf

internal class OriginalRequestService(
    httpClient: HttpClient,
    concurrencyLimit: Int,
    private val authGate: OriginalAuthGate,
) : BaseRequestService(httpClient, concurrencyLimit) {
    private val sessionFunctions = setOf("AuthInfo", "Login", "Logout")

    private fun isSessionApi(url: String): Boolean {
        // Both checks must match, so ".../Session/Login" counts as a session call but
        // ".../User/Login" does not.
        return url.contains("/Session/") && sessionFunctions.any(url::contains)
    }

    private suspend fun isXmlResponse(httpResponse: HttpResponse?): Boolean {
        if (httpResponse == null) return false
        val contentType = httpResponse.contentType()?.toString().orEmpty()
        if (contentType.contains("xml", true)) return true
        // Without an XML content type, fall back to sniffing the body text
        return try {
            // A body that cannot be read as text is treated as not XML rather than raising an
            // error.
            httpResponse.bodyAsText(Charsets.UTF_8).trim().startsWith("<")
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun <T> needReLogin(httpResponse: HttpResponse?, result: CommonResult<T>): Boolean {
        if (httpResponse == null) return false
        if (httpResponse.status.value != 401) return false
        // An XML 401 always triggers a new login, whatever the parsed result holds.
        if (isXmlResponse(httpResponse)) return true
        return if (result.isError) {
            // The cast relies on isError being true only for CommonResult.Error.
            val code = (result as CommonResult.Error).exception.code
            code == "0x0020000f" || code == "0x00200010"
        } else {
            false
        }
    }

    private suspend fun <T> parseBinaryResponse(httpResponse: HttpResponse): CommonResult<T>? {
        // Returning null for any other content type lets dealWithResponse go on to JSON parsing.
        val isBinary = httpResponse.contentType()?.match(ContentType.Application.OctetStream) == true
        if (!isBinary) return null
        // Read the body of the response call as a ByteArray
        val data = httpResponse.call.bodyNullable(
            TypeInfo(
                ByteArray::class,
                try {
                    // If the reified type lookup throws, TypeInfo is built with only the class.
                    typeOf<ByteArray>()
                } catch (e: Throwable) {
                    null
                }
            )
        ) as ByteArray

        // Callers of binary endpoints must ask for T as ByteArray, or the unchecked cast fails
        // later where the value is used.
        @Suppress("UNCHECKED_CAST")
        return CommonResult.success(data) as CommonResult<T>
    }

    private fun <T> parseDataField(dataElement: JsonElement?, kSerializer: KSerializer<T>?): T? {
        if (dataElement == null) return null
        // With no serializer, the raw JSON text of data is handed back unchecked as T.
        if (kSerializer == null) return dataElement.toString() as T
        // A data field that fails to decode becomes null data rather than an error.
        return when (val parsed = JsonUtils.decodeFromJsonElementOrError(dataElement, kSerializer)) {
            is JsonParseResult.Success -> parsed.data
            is JsonParseResult.Error -> null
        }
    }

    override suspend fun <T> beforeRequest(
        method: HttpMethod,
        url: String,
        body: Any?,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ) {
        // Session calls skip the login check, so login and logout requests do not need an existing
        // session.
        if (isSessionApi(url)) {
            return
        }
        authGate.ensureLoggedIn()
    }

    override suspend fun <T> dealWithResponse(
        httpResponse: HttpResponse,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        parseBinaryResponse<T>(httpResponse)?.let {
            return it
        }

        // Read the body of the response call as a String
        val text = httpResponse.call.bodyNullable(
            TypeInfo(
                String::class,
                try {
                    typeOf<String>()
                } catch (e: Throwable) {
                    null
                }
            )
        ) as String
        // A body that is not valid JSON, such as an XML error page, ends up as the OSCVG000001
        // error below.
        val parseResult = runCatching {
            JsonUtils.json.decodeFromString(BaseOriginalResp.serializer(JsonElement.serializer()), text)
        }
        val parsed = parseResult.getOrNull()
        if (parsed == null) {
            return CommonResult.error(
                CommonException(
                    "OSCVG000001",
                    "JSON解析失败: ${parseResult.exceptionOrNull()?.message}"
                )
            )
        }

        // The status inside the JSON body decides the outcome, not the HTTP status. If the body
        // has no code, the HTTP status, for example "401", becomes the error code.
        return if (parsed.status != 200) {
            CommonResult.error(
                CommonException(
                    parsed.code ?: httpResponse.status.value.toString(),
                    parsed.errorMsg ?: "Unknown error"
                ),
                parseDataField(parsed.data, kSerializer)
            )
        } else {
            CommonResult.success(parseDataField(parsed.data, kSerializer))
        }
    }

    override suspend fun <T> afterResponse(
        httpResponse: HttpResponse?,
        result: CommonResult<T>,
        method: HttpMethod,
        url: String,
        body: Any?,
        headers: Map<String, String>,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        if (isSessionApi(url)) {
            return result
        }
        if (!needReLogin(httpResponse, result)) {
            return result
        }
        // The session is marked logged out first, so ensureLoggedIn does not accept the rejected
        // session.
        authGate.markLoggedOut()
        // If logging in again fails, the original failed result is returned unchanged.
        if (!authGate.ensureLoggedIn()) {
            return result
        }
        // The repeated call's result replaces the first one, and the first element of the pair is
        // dropped.
        return performRequest(method, url, body, headers, kSerializer).second
    }
}
