/*
 * Formats server-sent-event connection, error and event details into multi-line text and writes
 * each at debug level to the user-submit log under one tag.
 */
package hik.common.os.platformclient.kmp.plugin

import hik.common.os.usersubmitlog.kmp.IUserSubmitLog
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.sse.ServerSentEvent

class DefaultSSELogger(private val tag: String = "OSPC-KMP-SSE") : SSELogger{
    /**
     * The log instance is fetched once, when this logger is constructed.
     */
    private val log = IUserSubmitLog.instance
    override fun logConnect(response: HttpResponse) {
        log.d(tag, buildString {
            appendLine("connected")
            appendLine("status: ${response.status.value}")
            appendLine("url: ${response.request.url}")
        })
    }

    override fun logError(
        response: HttpResponse,
        throwable: Throwable
    ) {
        log.d(tag, buildString {
            // Only the throwable's message is logged, not its stack trace, and a null message
            // prints as "null".
            appendLine("error: ${throwable.message}")
            appendLine("url: ${response.request.url}")
        })
    }

    override fun logEvent(
        url: String,
        event: ServerSentEvent
    ) {
        log.d(tag, buildString {
            appendLine(event.toString())
            appendLine("url: $url")
        })
    }
}
