/*
 * Wraps Ktor client SSE sessions so that every event they deliver is logged. A response phase
 * inserted before HttpResponsePipeline.After catches responses that are SSE sessions, either plain
 * or with deserialization. It logs the connection and replaces the session with one whose incoming
 * flow passes each event's data through a decoder, logs the event and re-emits it. When the source
 * flow completes, anything the decoder still holds is emitted as one last event. Flow errors are
 * logged and then rethrown. The logger is shared by all sessions, while each response gets its own
 * decoder.
 */
package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.sse.ClientSSESession
import io.ktor.client.plugins.sse.ClientSSESessionWithDeserialization
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.client.statement.request
import io.ktor.util.pipeline.PipelinePhase
import io.ktor.client.statement.HttpResponse as ApiResponse2
import io.ktor.sse.ServerSentEvent
import io.ktor.sse.TypedServerSentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SSELogPlugin(private val logger: SSELogger) {
    internal val plugin: ClientPlugin<Unit> =
        createClientPlugin("SSELog") { configureClientPlugin(this) }

    private fun configureClientPlugin(
        pluginInstance: ClientPluginBuilder<Unit>
    ) {
        val phase = PipelinePhase("SSELog")
        // Running before After means later After interceptors receive the wrapped session rather
        // than the original one.
        pluginInstance.client.responsePipeline.insertPhaseBefore(HttpResponsePipeline.After, phase)
        pluginInstance.client.responsePipeline.intercept(phase) { container ->
            val res = container.response
            // Only SSE sessions are wrapped; any other response passes through untouched
            if (res !is ClientSSESession && res !is ClientSSESessionWithDeserialization) return@intercept
            // The URL and logging use the call's HttpResponse, since res is the session object.
            val realResponse: ApiResponse2 = context.response
            val url = realResponse.request.url.toString()
            logger.logConnect(realResponse)
            // The same decoder serves every feed call and the final flush of this one stream, so
            // buffered data never crosses between responses.
            val decoder = UTF8StreamDecoder()

            when (res) {
                is ClientSSESession -> {
                    val logged = LoggedSSESession(
                        delegate = res,
                        wrappedIncoming = wrapIncoming(res.incoming, url, realResponse, decoder)
                    )
                    // proceedWith hands later phases a new container built on the same call, so
                    // downstream code sees only the logged session.
                    proceedWith(
                        HttpResponseContainer(
                            expectedType = container.expectedType,
                            response = ClientSSESession(res.call, logged)
                        )
                    )
                }
                is ClientSSESessionWithDeserialization -> {
                    val logged = LoggedSSESessionWithDeserialization(
                        delegate = res,
                        wrappedIncoming = wrapTypedIncoming(res.incoming, url, realResponse, decoder)
                    )
                    proceedWith(
                        HttpResponseContainer(
                            expectedType = container.expectedType,
                            response = ClientSSESessionWithDeserialization(res.call, logged)
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    private fun wrapIncoming(
        source: Flow<ServerSentEvent>,
        url: String,
        response: ApiResponse2,
        decoder: UTF8StreamDecoder
    ): Flow<ServerSentEvent> = flow {
        source.collect { event ->
            val decoded = event.data?.let { decoder.feed(it) } ?: event.data
            // A copy is built only when decoding changed the text, and the copy keeps event, id,
            // retry and comments.
            val updated = if (decoded != null && decoded != event.data) {
                ServerSentEvent(decoded, event.event, event.id, event.retry, event.comments)
            } else {
                event
            }
            logger.logEvent(url, updated)
            emit(updated)
        }
        // Emit whatever the decoder still buffers once the source completes
        val remainder = decoder.flush()
        if (remainder.isNotEmpty()) {
            // The trailing event carries only data and leaves its other fields at their defaults.
            val marker = ServerSentEvent(remainder)
            logger.logEvent(url, marker)
            emit(marker)
        }
    }.catch { error ->
        logger.logError(response, error)
        // Rethrowing lets the collector still see the failure after it is logged.
        throw error
    }

    private fun wrapTypedIncoming(
        source: Flow<TypedServerSentEvent<String>>,
        url: String,
        response: ApiResponse2,
        decoder: UTF8StreamDecoder
    ): Flow<TypedServerSentEvent<String>> = flow {
        source.collect { event ->
            val data = event.data as String?
            val decoded = data?.let { decoder.feed(it) }
            val updated = if (decoded != null && decoded != event.data) {
                TypedServerSentEvent(decoded, event.event, event.id, event.retry, event.comments)
            } else {
                event
            }
            // The logger accepts only ServerSentEvent, so a copy is made just for logging while
            // the typed event is what gets emitted.
            logger.logEvent(
                url,
                ServerSentEvent(updated.data as String?, updated.event, updated.id, updated.retry, updated.comments)
            )
            emit(updated)
        }
        // Emit whatever the decoder still buffers once the source completes
        val remainder = decoder.flush()
        if (remainder.isNotEmpty()) {
            val marker = TypedServerSentEvent(remainder, null, null, null, null)
            logger.logEvent(url, ServerSentEvent(remainder))
            emit(marker)
        }
    }.catch { error ->
        logger.logError(response, error)
        throw error
    }

    /**
     * Returns the single plugin created at construction, so repeated calls install the same
     * instance.
     */
    fun getPlugin(): ClientPlugin<Unit> {
        return plugin
    }
}
