/*
 * Configures the EvzOpen platform as a pass-through, with the config itself acting as both the
 * ISend and the IResponse handler that its two plugins are built around. Requests get no extra
 * headers and no preparation, and responses get no processing. Re-login is never requested after a
 * response and is never reported as successful. Exceptions are converted only through
 * ExceptionMapper.
 */
package hik.common.os.platformclient.kmp.internal.config

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.config.PlatformConfig
import hik.common.os.platformclient.kmp.exception.ExceptionMapper
import hik.common.os.platformclient.kmp.internal.process.IResponse
import hik.common.os.platformclient.kmp.internal.process.ISend
import hik.common.os.platformclient.kmp.internal.process.ReLoginResult
import hik.common.os.platformclient.kmp.plugin.RequestPlugin
import hik.common.os.platformclient.kmp.plugin.ResponsePlugin
import hik.common.os.platformclient.kmp.provider.IEvzOpenProvider

internal class EvzOpenPlatformConfig(val provider: IEvzOpenProvider) : PlatformConfig, ISend,
    IResponse {
    /**
     * The lazy delegate hands `this` to the plugin only on first access, after construction has
     * finished. The same plugin instance is reused afterwards.
     */
    override val sendRequestPlugin: RequestPlugin by lazy { RequestPlugin(this) }

    override val responsePlugin: ResponsePlugin by lazy { ResponsePlugin(this) }

    override fun getHeaders(request: HttpRequestBuilder): Map<String, String>? {
        return null
    }

    override suspend fun prepare(request: HttpRequestBuilder) {
    }

    override suspend fun processWithResponse(response: HttpResponse) {
    }

    /**
     * Answers every response with ShouldNotReLogin, whatever its content.
     */
    override suspend fun shouldReLogin(response: HttpResponse): ReLoginResult {
        return ReLoginResult.ShouldNotReLogin
    }

    /**
     * Keeps ISend's default decision for exceptions unchanged.
     */
    override fun shouldReLogin(e: Exception): Boolean {
        return super<ISend>.shouldReLogin(e)
    }

    override suspend fun processWithException(exception: Exception): CommonException {
        return ExceptionMapper.map(exception)
    }

    /**
     * Ignores originalSendTime and always reports that no re-login happened.
     */
    override suspend fun tryReLogin(originalSendTime: Long): Boolean {
        return false
    }
}
