/*
 * Connects the generic Processor pipeline to an IHCPProvider. Headers come from the provider, and
 * prepare makes sure a session exists before a request is sent. After a response, shouldReLogin
 * treats an HTTP 401 status, or a JSON body whose meta.code is 401, as a session loss. tryReLogin
 * then asks the provider to restore the session. prepare and tryReLogin share one Mutex, so only
 * one coroutine runs the provider's login at a time.
 */
package hik.common.os.platformclient.kmp.internal.process

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.errorcode.management.kmp.ErrorEnum
import hik.common.os.errorcode.management.kmp.exception.platformClientException
import hik.common.os.platformclient.kmp.exception.ReLoginException
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldNotReLogin
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldReLogin
import hik.common.os.platformclient.kmp.provider.IHCPProvider
import hik.common.os.platformclient.kmp.resp.HCPBaseRespV3
import hik.common.os.platformclient.kmp.resp.Meta
import hik.common.os.platformclient.kmp.util.CommonUtil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

internal class HCPProcessor(val provider: IHCPProvider): Processor() {

    private val mutex = Mutex()

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return provider.params
    }

    override suspend fun prepare(request: HttpRequestBuilder) {
        // 已有 sessionId 则直接return
        val sessionId = provider.sessionId
        // Fast path without the lock when a session already exists. The value is read again after
        // locking, because another coroutine may have logged in while this one waited.
        if (sessionId.isNullOrEmpty().not()) return
        // 整个登录只能做一次，因此加个锁
        mutex.lock(null)
        try {
            //		检查是否已登录
            val sessionId = provider.sessionId
            // If onSessionInvalid returns true, the request goes ahead without re-reading the
            // session. A false result aborts the request with the exception below.
            if (sessionId.isNullOrEmpty() && !provider.onSessionInvalid(sessionId ?: "")) {
                //		未登录，且 onSessionInvalid 处理失败
                throw CommonException("OSCVG000999", null)
            }
        } finally {
            // Releasing in finally keeps a thrown exception from leaving the mutex held, which
            // would block every later prepare and tryReLogin.
            mutex.unlock(null)
        }
    }

    @Throws(CommonException::class)
    override suspend fun processWithResponse(response: HttpResponse) {
        super.processWithResponse(response)
    }

    override fun shouldReLogin(e: Exception): Boolean {
        if (e is ReLoginException) return true
        // Any other exception counts only if its platform code equals the HCSaaS-prefixed 401 code
        // built in the companion object.
        return e.platformClientException().code == HC_SAAS_CODE_SESSION_INVALID
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        // Read before locking so that a change made by a concurrent login can be spotted. For
        // example, if the old value is "A" and the value is "B" after the lock, this returns true
        // without calling the provider. If it is still "A" or empty, the provider is asked to log
        // in.
        val oldSessionId = provider.sessionId
        mutex.lock(null)
        try {
            val sessionId = provider.sessionId
            return if (sessionId.isNullOrEmpty() || sessionId == oldSessionId) {
                provider.onSessionInvalid(sessionId ?: "")
            } else {
                // 可能被其他线程登录完了
                true
            }
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return response.isResponseSessionInvalid()
    }

    private suspend fun HttpResponse.isResponseSessionInvalid(): ReLoginResult {
        // A 401 status decides the result before the body is read.
        if(status.value == HttpStatusCode.Unauthorized.value) {
            // 未登录的处理
            return ShouldReLogin(CommonException(ErrorEnum.HTTP.joinPrefixToCode(
                HttpStatusCode.Unauthorized.value
            ), null))
        }
        //	若返回json类型的
        val mime = contentType() ?: return ShouldNotReLogin
        val contentType = mime.contentSubtype
        if (!contentType.contains("json")) {
            return ShouldNotReLogin
        }

        //		检查 session 是否有效
        //		是则不需要重连
        val jsonStr = bodyAsText(Charsets.UTF_8)
        // A body that fails to decode throws, and the exception reaches the caller instead of
        // producing a ShouldNotReLogin result.
        val response: HCPBaseRespV3<Meta, *> = CommonUtil.jsonParser.decodeFromString(
            HCPBaseRespV3.serializer(Meta.serializer(), JsonElement.serializer()),
            jsonStr,
        )
        val code = response.meta?.code
        // A missing meta gives a null code, so the response is treated as not needing a relogin.
        if (code == HttpStatusCode.Unauthorized.value) {
            return ShouldReLogin(CommonException(ErrorEnum.HTTP.joinPrefixToCode(
                HttpStatusCode.Unauthorized.value
            ), null))
        }
        return ShouldNotReLogin
    }

    companion object {
        private val HC_SAAS_CODE_SESSION_INVALID =
            ErrorEnum.HCSaaS.joinPrefixToCode(HttpStatusCode.Unauthorized.value)
    }
}
