package hik.common.os.platformclient.kmp.internal.process

import hik.common.os.commonlogic.kmp.CDNHelper
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldNotReLogin
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult.ShouldReLogin
import hik.common.os.platformclient.kmp.provider.IHCTProvider
import hik.common.os.platformclient.kmp.resp.ConvergenceResp
import hik.common.os.platformclient.kmp.util.CommonUtil

internal class HCTProcessor(val provider: IHCTProvider): Processor() {

    private val mutex = ezpm.b01.d.a()

    override fun getHeaders(request: ezpm.hw0.c): Map<String, String>? {
        return provider.getHeaders(request.a.toString())
    }

    override suspend fun prepare(request: ezpm.hw0.c) {
        val oldUrl = request.a.toString()
        val newUrl = CDNHelper.convertAddress(oldUrl)
        if (newUrl != oldUrl) {
            // The request URL is rewritten only when CDNHelper.convertAddress returns a different
            // address.
            ezpm.eh.c.L(request.a, ezpm.eh.c.c(newUrl))
        }
    }

    @Throws(CommonException::class)
    override suspend fun processWithResponse(response: ezpm.jw0.d) {
        // Base processing runs first. The JSON error checks below run only if it returns normally.
        super.processWithResponse(response)
        //	若返回json类型的
        val mime = ezpm.uf.a.g(response) ?: return
        val contentType = mime.e
        if (contentType?.contains("json") != true) {
            return
        }

        //	解析返回含VMS等结构的错误
        val jsonStr = io.ktor.client.statement.a.b(response, Charsets.UTF_8)
        val model = CommonUtil.jsonParser.b(
            ConvergenceResp.serializer(ezpm.t01.l.Companion.serializer()),
            jsonStr
        )
        // Each listed code first notifies the provider with that same code, then throws
        // OSCVG000999 so the caller gets an exception instead of the body. Any other errorCode,
        // null included, lets the response through.
        when (model.errorCode) {
            "VMS002004" -> {
                //		未登录
                provider.onTokenInvalid("VMS002004")
                throw CommonException(
                    code = "OSCVG000999",
                    msg = "重登后重试，依旧session过期",
                )
            }
            "VMS002028" -> {
                //		被顶下线
                provider.onExceedLogin("VMS002028")
                throw CommonException(
                    code = "OSCVG000999",
                    msg = "not login, pushed out"
                )
            }
            "VMS002030" -> {
                //		被踢下线
                provider.onKickedOut("VMS002030")
                throw CommonException(
                    code = "OSCVG000999",
                    msg = "not login, kicked out"
                )
            }
            else -> {
                //		继续执行
                return
            }
        }
    }

    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        mutex.lock(null)
        try {
            // Holding the mutex makes concurrent re-login attempts run one at a time.
            // originalSendTime is passed through unchanged.
            return provider.tryReLogin(originalSendTime)
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun shouldReLogin(response: ezpm.jw0.d): ReLoginResult {
        return response.isResponseSessionInvalid()
    }

    private suspend fun ezpm.jw0.d.isResponseSessionInvalid(): ReLoginResult {
        with(d()) {
            //		非成功状态码时不重登
            if (ezpm.yx.a.r(this).not()) {
                return ShouldNotReLogin
            }
        }

        //		若返回json类型的
        val mime = ezpm.uf.a.g(this) ?: return ShouldNotReLogin
        val contentType = mime.e
        // Same rule as in processWithResponse: any content type containing "json" is parsed, and
        // anything else never asks for re-login.
        if (contentType?.contains("json") != true) {
            return ShouldNotReLogin
        }

        // 解析响应json
        val jsonStr = io.ktor.client.statement.a.b(this, Charsets.UTF_8)
        val response = CommonUtil.jsonParser.b(
            ConvergenceResp.serializer(ezpm.t01.l.Companion.serializer()),
            jsonStr,
        )
        // 判断是否session invalid错误
        val errCode = response.errorCode
        // Only VMS002004 asks for re-login. VMS002028 and VMS002030 are not retried here;
        // processWithResponse handles them.
        if (errCode == "VMS002004") {
            return ShouldReLogin(CommonException("VMS002004", null))
        }

        return ShouldNotReLogin
    }

}
