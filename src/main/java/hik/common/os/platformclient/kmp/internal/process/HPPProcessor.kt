/*
 * Adapts each HTTP exchange for the platform provider. Headers come from the provider, keyed by
 * the request URL, and prepare may rewrite the URL to a CDN address. JSON responses are parsed as
 * ConvergenceResp to find the LAP001004 session code. The response checks yield a ReLoginResult,
 * and the re-login itself is passed to the provider under a mutex. The body is read and decoded
 * separately in processWithResponse and in isResponseSessionInvalid.
 */
package hik.common.os.platformclient.kmp.internal.process

import io.ktor.http.isSuccess
import kotlinx.coroutines.sync.Mutex
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.JsonElement
import hik.common.os.commonlogic.kmp.CDNHelper
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.provider.IHPPProvider
import hik.common.os.platformclient.kmp.resp.ConvergenceResp
import hik.common.os.platformclient.kmp.util.CommonUtil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.takeFrom

class HPPProcessor(val provider: IHPPProvider) : Processor() {

    /**
     * Serialises tryReLogin, so concurrent callers on this processor wait for each other instead
     * of calling provider.tryReLogin in parallel.
     */
    private val mutex = Mutex()

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return provider.getHeaders(request.url.toString())
    }

    override suspend fun prepare(request: HttpRequestBuilder) {
        val url = request.url
        val originalUrl = url.toString()
        // Redirect the request to the CDN address when one is configured for it
        val convertedUrl = CDNHelper.convertAddress(originalUrl)
        // The builder is only changed when the address differs, and takeFrom then copies the
        // converted URL's components over the current ones.
        if (convertedUrl != originalUrl) {
            val urls = Url(convertedUrl)
            url.takeFrom(urls)
        }
    }

    @Throws(CommonException::class)
    override suspend fun processWithResponse(response: HttpResponse) {
        // A non-2xx status throws here, so the date and JSON checks below only run for successful
        // responses.
        super.processWithResponse(response)
        // An empty date header is skipped, and any non-empty value is passed on as is without
        // parsing.
        response.headers["date"]?.let {
            if (it.isNotEmpty()) {
                provider.saveSaasDate(it)
            }
        }
        val mediaType = response.contentType() ?: return
        val type = mediaType.contentSubtype
        // The subtype only needs to contain "json", so "application/json" and
        // "application/problem+json" both pass, while "text/plain" returns without parsing.
        if (type.contains("json").not()) return
        // The payload is typed as a generic JsonElement, so only errorCode is examined, and a body
        // that does not decode as ConvergenceResp makes decodeFromString throw.
        val convergenceResp = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(JsonElement.serializer()),
            response.bodyAsText()
        )
        // LAP001004: the session is still invalid after re-login
        if (convergenceResp.errorCode == "LAP001004") {
            // The provider is told before the throw, and the !! cannot fail because errorCode has
            // just equalled a non-null literal.
            provider.onTokenInvalid(convergenceResp.errorCode!!)
            throw CommonException("OSCVG000999", "重登后重试，依旧session过期")
        }
    }

    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return isResponseSessionInvalid(response)
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        // Only one re-login may run at a time
        mutex.lock(null)
        try {
            return provider.tryReLogin(originalSendTime)
        } finally {
            mutex.unlock(null)
        }
    }

    private suspend fun isResponseSessionInvalid(response: HttpResponse): ReLoginResult {
        // Error statuses never ask for a re-login, and processWithResponse turns them into HTTP
        // error codes instead.
        if (!response.status.isSuccess()) {
            return ReLoginResult.ShouldNotReLogin
        }

        val mediaType = response.contentType()
            ?: return ReLoginResult.ShouldNotReLogin
        if (!mediaType.contentSubtype.contains("json")) {
            return ReLoginResult.ShouldNotReLogin
        }
        val convergenceResp = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(JsonElement.serializer()),
            response.bodyAsText()
        )
        // Unlike processWithResponse, this does not throw; it returns ShouldReLogin holding a
        // CommonException with the code and a null second argument.
        if (convergenceResp.errorCode == "LAP001004") {
            return ReLoginResult.ShouldReLogin(
                CommonException(convergenceResp.errorCode!!, null)
            )
        }
        return ReLoginResult.ShouldNotReLogin
    }
}
