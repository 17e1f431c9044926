/*
 * Connects the generic Processor pipeline to an IHCTProvider. Headers are built by the provider
 * for each request URL, and prepare rewrites that URL through CDNHelper before sending. After the
 * base checks, processWithResponse parses JSON bodies as ConvergenceResp. For three error codes it
 * notifies the provider and then throws. shouldReLogin asks for a relogin only on a successful
 * status whose JSON errorCode is "VMS002004", and tryReLogin passes the work to the provider under
 * a mutex.
 */
package hik.common.os.platformclient.kmp.internal.process

import hik.common.os.commonlogic.kmp.CDNHelper
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldNotReLogin
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldReLogin
import hik.common.os.platformclient.kmp.provider.IHCTProvider
import hik.common.os.platformclient.kmp.resp.ConvergenceResp
import hik.common.os.platformclient.kmp.util.CommonUtil
import kotlinx.coroutines.sync.Mutex
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.client.statement.bodyAsText

internal class HCTProcessor(val provider: IHCTProvider): Processor() {

    private val mutex = Mutex()

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return provider.getHeaders(request.url.toString())
    }

    override suspend fun prepare(request: HttpRequestBuilder) {
        val oldUrl = request.url.toString()
        val newUrl = CDNHelper.convertAddress(oldUrl)
        if (newUrl != oldUrl) {
            // takeFrom overwrites the builder's URL parts with those of the converted address. It
            // runs only when conversion actually changed the address.
            request.url.takeFrom(Url(newUrl))
        }
    }

    @Throws(CommonException::class)
    override suspend fun processWithResponse(response: HttpResponse) {
        // The base checks run first, so if they throw, the body is never parsed here.
        super.processWithResponse(response)
        //	若返回json类型的
        val mime = response.contentType() ?: return
        val contentType = mime.contentSubtype
        // Non-JSON bodies, or a missing subtype, end processing without error.
        if (contentType?.contains("json") != true) {
            return
        }

        //	解析返回含VMS等结构的错误
        val jsonStr = response.bodyAsText(Charsets.UTF_8)
        val model = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(kotlinx.serialization.json.JsonElement.serializer()),
            jsonStr
        )
        // Each listed code calls the provider callback before throwing, so the provider reacts
        // before the caller sees the exception. Any other code, including null, lets the response
        // through.
        when (model.errorCode) {
            "VMS002004" -> {
                //		未登录
                provider.onTokenInvalid("VMS002004")
                throw CommonException(
                    code = "OSCVG000999",
                    message = "重登后重试，依旧session过期",
                )
            }
            "VMS002028" -> {
                //		被顶下线
                provider.onExceedLogin("VMS002028")
                throw CommonException(
                    code = "OSCVG000999",
                    message = "not login, pushed out"
                )
            }
            "VMS002030" -> {
                //		被踢下线
                provider.onKickedOut("VMS002030")
                throw CommonException(
                    code = "OSCVG000999",
                    message = "not login, kicked out"
                )
            }
            else -> {
                //		继续执行
                return
            }
        }
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        // Serializes relogins so concurrent failing requests do not call provider.tryReLogin at
        // the same time. The original send time is forwarded unchanged.
        mutex.lock(null)
        try {
            return provider.tryReLogin(originalSendTime)
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return response.isResponseSessionInvalid()
    }

    private suspend fun HttpResponse.isResponseSessionInvalid(): ReLoginResult {
        // Unlike the HCP variant, an error status never triggers a relogin here. Only 2xx
        // responses are inspected.
        with(status) {
            //		非成功状态码时不重登
            if (isSuccess().not()) {
                return ShouldNotReLogin
            }
        }

        //		若返回json类型的
        val mime = this.contentType() ?: return ShouldNotReLogin
        val contentType = mime.contentSubtype
        if (contentType?.contains("json") != true) {
            return ShouldNotReLogin
        }

        // 解析响应json
        val jsonStr = this.bodyAsText(Charsets.UTF_8)
        val response = CommonUtil.jsonParser.decodeFromString(
            ConvergenceResp.serializer(kotlinx.serialization.json.JsonElement.serializer()),
            jsonStr,
        )
        // 判断是否session invalid错误
        val errCode = response.errorCode
        // Only this code asks for a relogin. "VMS002028" and "VMS002030" are left to
        // processWithResponse, which throws instead of retrying.
        if (errCode == "VMS002004") {
            return ShouldReLogin(CommonException("VMS002004", null))
        }

        return ShouldNotReLogin
    }

}
