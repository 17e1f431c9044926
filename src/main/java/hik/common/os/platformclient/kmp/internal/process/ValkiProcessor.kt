/*
 * Checks Valki platform responses for session error codes and turns them into provider callbacks
 * and exceptions. processWithResponse decodes any JSON body as ConvergenceResp. For three groups
 * of codes it notifies the provider and then throws CommonException. shouldReLogin is a separate
 * check that returns ShouldReLogin only when a successful JSON response carries VMS002004.
 * tryReLogin runs re-login attempts through one Mutex, so provider.tryReLogin executes for only
 * one caller at a time.
 */
package hik.common.os.platformclient.kmp.internal.process

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.JsonElement
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.provider.IValkiProvider
import hik.common.os.platformclient.kmp.resp.ConvergenceResp
import hik.common.os.platformclient.kmp.util.CommonUtil
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.sync.Mutex
import io.ktor.http.contentType
import io.ktor.http.isSuccess

class ValkiProcessor(val provider: IValkiProvider) : Processor() {

    private val mutex = Mutex()

    /**
     * Picks the value handed to provider callbacks. For VMS002052 it uses the server message when
     * present and the code otherwise. For example, (VMS002052, null) yields VMS002052, and
     * (VMS002030, "x") yields VMS002030.
     */
    private fun getRealCode(errorCode: String, errorMsg: String?): String {
        return when (errorCode) {
            "VMS002052" -> errorMsg ?: errorCode
            else -> errorCode
        }
    }

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return provider.getHeaders(request.url.toString())
    }

    override suspend fun prepare(request: HttpRequestBuilder) {
        //nothing todo
    }

    @Throws(CommonException::class)
    override suspend fun processWithResponse(response: HttpResponse) {
        super.processWithResponse(response)

        // A missing content type, or a subtype without "json", ends processing quietly, so
        // non-JSON bodies never reach the decoder.
        val responseContentType = response.contentType()?.contentSubtype ?: return
        if (!responseContentType.contains("json")) {
            return
        }
        val respStr = response.bodyAsText(Charsets.UTF_8)
        val convergenceResp = CommonUtil.jsonParser.decodeFromString(ConvergenceResp.serializer(JsonElement.serializer()), respStr)
        // A body without errorCode needs no session handling. Codes not listed below fall through
        // the when with no effect.
        val convergenceCode = convergenceResp.errorCode ?: return
        when (convergenceCode) {
            "VMS002004" -> {
                // The provider is notified before the throw, so its callback runs even though the
                // request then fails with OSCVG000999.
                provider.onTokenInvalid(getRealCode(convergenceCode, convergenceResp.message))
                throw CommonException("OSCVG000999", "重登后重试，依旧session过期")
            }

            "VMS002028" -> {
                provider.onExceedLogin(getRealCode(convergenceCode, convergenceResp.message))
                throw CommonException("OSCVG000999", "not login, pushed out")
            }

            "VMS002030", "VMS002052" -> {
                // For VMS002052, getRealCode passes the server message instead of the code when a
                // message is present.
                provider.onKickedOut(getRealCode(convergenceCode, convergenceResp.message))
                throw CommonException("OSCVG000999", "not login, kicked out")
            }

            else -> {
                //do nothing
            }
        }
    }

    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return isResponseSessionInvalid(response)
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        // The lock is held across the whole provider call and released in finally, so a re-login
        // that throws still frees the lock for waiting callers.
        mutex.lock()
        try {
            return provider.tryReLogin(originalSendTime)
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun isResponseSessionInvalid(response: HttpResponse): ReLoginResult {
        // Non-2xx statuses never ask for re-login, even when their body carries VMS002004.
        if (!response.status.isSuccess()) {
            return ReLoginResult.ShouldNotReLogin
        }
        val contentType = response.contentType() ?: return ReLoginResult.ShouldNotReLogin
        if (contentType.contentSubtype.contains("json") != true) {
            return ReLoginResult.ShouldNotReLogin
        }
        val respStr = response.bodyAsText(Charsets.UTF_8)
        val decodeErrorReason = CommonUtil.jsonParser.decodeFromString(ConvergenceResp.serializer(JsonElement.serializer()), respStr)
        if ("VMS002004" == decodeErrorReason.errorCode) {
            // Only VMS002004 requests re-login here; the kick-out and exceeded-login codes still
            // return ShouldNotReLogin.
            return ReLoginResult.ShouldReLogin(CommonException("VMS002004", null))
        }
        return ReLoginResult.ShouldNotReLogin
    }
}
