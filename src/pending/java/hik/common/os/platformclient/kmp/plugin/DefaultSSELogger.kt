package hik.common.os.platformclient.kmp.plugin

import ezpm.http.response.replay.d
import hik.common.os.usersubmitlog.kmp.IUserSubmitLog
import io.ktor.client.statement.a

/**
 * All three entries are multi-line text logged at one level under one tag; connect and error
 * entries read the URL through the response.
 */
class DefaultSSELogger(private val tag: String = "OSPC-KMP-SSE") : SSELogger{
    private val log = IUserSubmitLog.instance
    override fun logConnect(response: d) {
        log.d(tag, buildString {
            appendLine("connected")
            appendLine("status: ${response.d().a_3}")
            appendLine("url: ${a.c(response).url}")
        })
    }

    override fun logError(
        response: d,
        throwable: Throwable
    ) {
        log.d(tag, buildString {
            appendLine("error: ${throwable.message}")
            appendLine("url: ${a.c(response).url}")
        })
    }

    override fun logEvent(
        url: String,
        event: ezpm.dx0.a
    ) {
        log.d(tag, buildString {
            appendLine(event.toString())
            appendLine("url: $url")
        })
    }
}
