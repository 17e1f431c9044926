/*
 * Sets the response-side contract: shouldReLogin inspects a response to decide on re-login, and
 * processWithResponse validates it and may throw CommonException.
 */
package hik.common.os.platformclient.kmp.internal.process

import io.ktor.client.statement.HttpResponse
import hik.common.os.commonlogic.kmp.CommonException
import kotlin.coroutines.cancellation.CancellationException

interface IResponse {
    @Throws(CommonException::class, CancellationException::class)
    suspend fun processWithResponse(response: HttpResponse)
    suspend fun shouldReLogin(response: HttpResponse): ReLoginResult
}
