/*
 * Wraps an existing SSE session so that callers read a substituted event flow, while the body
 * buffer and coroutine context still come from the wrapped session.
 */
package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.plugins.sse.SSESession
import io.ktor.sse.ServerSentEvent
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

@Suppress("EXPOSE_HIDDEN_TYPE")
internal class LoggedSSESession(
    private val delegate: SSESession,
    private val wrappedIncoming: Flow<ServerSentEvent>
) : SSESession {

    /**
     * This is fixed at construction, and the delegate's own incoming flow is not exposed.
     */
    override val incoming: Flow<ServerSentEvent> = wrappedIncoming

    @InternalAPI
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
