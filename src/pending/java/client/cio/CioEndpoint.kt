package client.cio

import app.http.SseRequestContent
import ezpm.httpclient.HttpRequest
import org.slf4j.LoggerFactory
import ezpm.timeout.TimeoutAttributeKey
import ezpm.url.isWebSocket

object CioEndpoint {
    /**
     * The logger uses the Ktor CIO endpoint name, so these logs appear under that category.
     */
    val logger = LoggerFactory.getLogger("io.ktor.client.engine.cio.Endpoint")

    // Requests with their own timeout, websocket and SSE requests are not bounded by the engine timeout.
    fun requestTimeout(request: HttpRequest, engineConfig: CioEngineConfig): Long {
        val isWebsocket = request.url.protocol.isWebSocket()
        return if (
            request.getAttribute(TimeoutAttributeKey) != null ||
            isWebsocket ||
            request.body is SseRequestContent
        ) {
            // Long.MAX_VALUE means no engine-level limit for these requests.
            Long.MAX_VALUE
        } else {
            engineConfig.timeout
        }
    }
}
