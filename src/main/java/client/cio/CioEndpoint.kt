package client.cio

import io.ktor.client.plugins.sse.SSEClientContent
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.request.HttpRequestData
import io.ktor.http.isWebsocket
import org.slf4j.LoggerFactory

object CioEndpoint {
    /**
     * The logger uses the Ktor CIO endpoint name, so these logs appear under that category.
     */
    val logger = LoggerFactory.getLogger("io.ktor.client.engine.cio.Endpoint")

    // Requests with their own timeout, websocket and SSE requests are not bounded by the engine timeout.
    @OptIn(io.ktor.utils.io.InternalAPI::class) // SSEClientContent is marked internal to Ktor
    fun requestTimeout(request: HttpRequestData, engineConfig: CIOEngineConfig): Long {
        val isWebsocket = request.url.protocol.isWebsocket()
        return if (
            request.getCapabilityOrNull(HttpTimeoutCapability) != null ||
            isWebsocket ||
            request.body is SSEClientContent
        ) {
            // Long.MAX_VALUE means no engine-level limit for these requests.
            Long.MAX_VALUE
        } else {
            engineConfig.requestTimeout
        }
    }
}
