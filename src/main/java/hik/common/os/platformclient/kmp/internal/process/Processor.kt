/*
 * Gives a shared base for processors that implement both contracts. It supplies default status
 * checking and exception mapping, and leaves headers, request preparation, re-login and
 * response-based re-login checks to subclasses.
 */
package hik.common.os.platformclient.kmp.internal.process

import io.ktor.http.isSuccess
import io.ktor.client.statement.HttpResponse
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.errorcode.management.kmp.ErrorEnum
import hik.common.os.platformclient.kmp.exception.ExceptionMapper
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.cancellation.CancellationException

abstract class Processor : ISend, IResponse {
    @Throws(CommonException::class, CancellationException::class)
    override suspend fun processWithResponse(response: HttpResponse) {
        val statusCode = response.status
        if (statusCode.isSuccess()) {
            return
        }

        // A 404 status, for example, becomes ErrorEnum.HTTP.joinPrefixToCode(404), and the
        // response body text is kept as the third argument.
        throw CommonException(
            ErrorEnum.HTTP.joinPrefixToCode(statusCode.value),
            null,
            response.bodyAsText()
        )
    }
    override suspend fun processWithException(exception: Exception): CommonException {
        return ExceptionMapper.map(exception)
    }
}
