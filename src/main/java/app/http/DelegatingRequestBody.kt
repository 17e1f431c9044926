/*
 * Wraps a DeserializingRequest together with an HttpClientCall, forwarding the body buffer,
 * coroutine context, deserializer and incoming flow to the delegate on every access; none of these
 * members read the call.
 */
package app.http

import io.ktor.client.call.HttpClientCall
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

internal class DelegatingRequestBody(
    val call: HttpClientCall,
    val delegate: DeserializingRequest
) : DeserializingRequest {
    override fun bodyBuffer(): ByteArray {
        return delegate.bodyBuffer()
    }

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    override fun getDeserializer(): Function2<*, *, *> = delegate.deserializer

    override fun getIncoming(): Flow<*> = delegate.incoming
}
