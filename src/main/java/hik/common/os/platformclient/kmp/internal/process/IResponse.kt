package hik.common.os.platformclient.kmp.internal.process

import io.ktor.client.statement.HttpResponse as ApiResponse2
import hik.common.os.commonlogic.kmp.CommonException
import kotlin.coroutines.cancellation.CancellationException

interface IResponse {
    @Throws(CommonException::class, CancellationException::class)
    suspend fun processWithResponse(response: ApiResponse2)
    /**
     * Decides from a received response whether the request needs a re-login.
     */
    suspend fun shouldReLogin(response: ApiResponse2): ReLoginResult
}
