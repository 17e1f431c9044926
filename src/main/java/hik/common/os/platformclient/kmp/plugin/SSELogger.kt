package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.statement.HttpResponse as ApiResponse2
import io.ktor.sse.ServerSentEvent

interface SSELogger {
    fun logConnect(response: ApiResponse2)
    fun logEvent(url: String, event: ServerSentEvent)
    /**
     * Called before the failure is rethrown to whoever collects the events.
     */
    fun logError(response: ApiResponse2, throwable: Throwable)
}
