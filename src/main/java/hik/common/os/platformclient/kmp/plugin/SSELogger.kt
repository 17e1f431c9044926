/*
 * Callbacks SSELogPlugin invokes once per SSE connection, for each emitted event, and on flow
 * failure.
 */
package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.statement.HttpResponse
import io.ktor.sse.ServerSentEvent

interface SSELogger {
    fun logConnect(response: HttpResponse)
    fun logEvent(url: String, event: ServerSentEvent)
    fun logError(response: HttpResponse, throwable: Throwable)
}
