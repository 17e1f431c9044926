package hik.common.os.platformclient.kmp.plugin

import app.http.m
import ezpm.lx0.a
import ezpm.tz0.g
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * Only incoming is swapped for wrappedIncoming; body buffer, deserializer and coroutine context
 * are read from the delegate on each access.
 */
@Suppress("EXPOSE_HIDDEN_TYPE")
internal class LoggedSSESessionWithDeserialization(
    private val delegate: m,
    private val wrappedIncoming: g<ezpm.dx0.a>
) : m {

    override val incoming: g<ezpm.dx0.a> = wrappedIncoming

    @InternalAPI
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    override val deserializer: (typeInfo: a, content: String) -> Any?
        get() = delegate.deserializer

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
