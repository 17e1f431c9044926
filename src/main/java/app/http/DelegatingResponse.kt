/*
 * Wraps a RequestData together with an HttpClientCall, passing the body buffer, coroutine context
 * and incoming flow straight through to the delegate; none of these members read the call.
 */
package app.http

import io.ktor.client.call.HttpClientCall
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

internal class DelegatingResponse(
    val call: HttpClientCall,
    val delegate: RequestData
) : RequestData {
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
    override fun getIncoming(): Flow<*> = delegate.incoming
}
