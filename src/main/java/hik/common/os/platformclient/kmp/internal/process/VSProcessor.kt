/*
 * Handles HTTP traffic for the VS service: headers come from the provider, and JSON response
 * bodies are checked for session error codes. shouldReLogin reports a re-login for two
 * expired-session codes. processWithResponse maps those codes, plus the push-out and kick-out
 * codes, to provider callbacks and then throws. tryReLogin runs the provider's re-login under a
 * mutex.
 */
package hik.common.os.platformclient.kmp.internal.process

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.provider.IVSProvider
import hik.common.os.platformclient.kmp.resp.ConvergenceResp
import hik.common.os.platformclient.kmp.util.CommonUtil

import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.sync.Mutex
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

internal class VSProcessor(val provider: IVSProvider): Processor() {
    /**
     * Locked only inside tryReLogin, so a second caller waits until the running re-login finishes.
     */
    private val mutex: Mutex = Mutex()

    /**
     * 获取真实错误码:
     * 错误码为VMS002052时，errorMsg才是真实错误码
     */
    private fun getRealCode(errorCode: String, errorMsg: String?): String {
        // For example, ("VMS002052", "X") gives "X", while ("VMS002028", "X") or ("VMS002052",
        // null) give back the code.
        return if(errorMsg != null && errorCode == "VMS002052") {
            errorMsg
        } else{
            errorCode
        }
    }

    /**
     * Returns ShouldReLogin only for a success status with a JSON subtype whose errorCode is
     * VMS002004 or LAP001004; every other case returns ShouldNotReLogin.
     */
    private suspend fun isResponseSessionInvalid(response: HttpResponse): ReLoginResult{
        if(!response.status.isSuccess()){
            return ReLoginResult.ShouldNotReLogin
        }
        val mimeType = response.contentType()?.contentSubtype
        // A missing content type gives null, and != true treats it the same as a non-JSON type.
        if(mimeType?.contains("json") != true){
            return ReLoginResult.ShouldNotReLogin
        }

        val bodyText = response.bodyAsText()

        // Malformed JSON makes decodeFromString throw, and that exception reaches the caller.
        val resp = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(kotlinx.serialization.json.JsonElement.serializer()),
            bodyText
        )

        if(resp.errorCode == "VMS002004" || resp.errorCode == "LAP001004"){
            // Both session codes are reported under VMS002004.
            return ReLoginResult.ShouldReLogin(CommonException("VMS002004", null))
        }
        return ReLoginResult.ShouldNotReLogin
    }

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return provider.getHeaders(request.url.toString())
    }

    override suspend fun prepare(request: HttpRequestBuilder) {

    }

    override suspend fun processWithResponse(response: HttpResponse) {
        // The base handling runs before the body is inspected.
        super.processWithResponse(response)

        val mimeType = response.contentType()?.contentSubtype
        if(mimeType?.contains("json") != true) {
            return
        }

        val bodyText = response.bodyAsText()

        val resp = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(kotlinx.serialization.json.JsonElement.serializer()),
            bodyText
        )

        // Each listed code notifies the provider and then throws OSCVG000999 to fail the request.
        // Any other code, including null, returns normally.
        when(resp.errorCode) {
            "VMS002004", "LAP001004" -> {
                // The empty-string fallback is never used here, because a branch only matches a
                // non-null code.
                provider.onTokenInvalid(getRealCode(resp.errorCode ?: "", resp.message))
                throw CommonException("OSCVG000999", "重登后重试，依旧session过期")
            }
            "VMS002028" -> {
                provider.onExceedLogin(getRealCode(resp.errorCode ?: "", resp.message))
                throw CommonException("OSCVG000999", "not login, pushed out")
            }
            "VMS002030","VMS002052" -> {
                provider.onKickedOut(getRealCode(resp.errorCode?:"",resp.message))
                throw CommonException("OSCVG000999", "not login, kicked out")
            }
            else -> {

            }
        }

    }

    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return isResponseSessionInvalid(response)
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        // Only one re-login attempt runs at a time
        mutex.lock(null)
        try {
            // originalSendTime is passed on unchanged, so the provider decides whether a re-login
            // is still needed.
            return provider.tryReLogin(originalSendTime)
        } finally {
            mutex.unlock(null)
        }
    }
}
