package hik.common.os.platformclient.kmp.plugin

import app.http.l
import ezpm.tz0.g
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * Only incoming is swapped for wrappedIncoming; body buffer and coroutine context are read from
 * the delegate on each access.
 */
@Suppress("EXPOSE_HIDDEN_TYPE")
internal class LoggedSSESession(
    private val delegate: l,
    private val wrappedIncoming: g<ezpm.dx0.a>
) : l {

    override val incoming: g<ezpm.dx0.a> = wrappedIncoming

    @InternalAPI
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
