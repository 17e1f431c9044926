/*
 * Sets the request-side contract, covering headers, preparing a request before it is sent,
 * re-login and mapping failures to CommonException.
 */
package hik.common.os.platformclient.kmp.internal.process

import io.ktor.client.request.HttpRequestBuilder
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.exception.ReLoginException

interface ISend {
    fun getHeaders(request: HttpRequestBuilder): Map<String, String>?

    suspend fun prepare(request: HttpRequestBuilder)

    suspend fun tryReLogin(originalSendTime: Long): Boolean

    suspend fun processWithException(exception: Exception): CommonException

    /**
     * This check works on exceptions and matches only ReLoginException, unlike IResponse's check,
     * which works on responses.
     */
    fun shouldReLogin(e: Exception): Boolean {
        return e is ReLoginException
    }
}
