/*
 * Wraps a deserializing SSE session and replaces its typed event flow with a supplied one. The
 * body buffer, deserializer and coroutine context are still forwarded to the wrapped session.
 */
package hik.common.os.platformclient.kmp.plugin

import io.ktor.client.plugins.sse.SSESessionWithDeserialization
import io.ktor.sse.TypedServerSentEvent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

@Suppress("EXPOSE_HIDDEN_TYPE")
internal class LoggedSSESessionWithDeserialization(
    private val delegate: SSESessionWithDeserialization,
    private val wrappedIncoming: Flow<TypedServerSentEvent<String>>
) : SSESessionWithDeserialization {

    override val incoming: Flow<TypedServerSentEvent<String>> = wrappedIncoming

    @InternalAPI
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    /**
     * This is read through on each access, so typed decoding of events behaves exactly as in the
     * wrapped session.
     */
    override val deserializer: (typeInfo: TypeInfo, content: String) -> Any?
        get() = delegate.deserializer

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
