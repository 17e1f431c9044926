/*
 * The two constructors accept either a ClientCall or a ReceivedHttpCall and store it as the
 * HttpClientCall. Every other property reads from the origin context on each access rather than
 * copying it, so later changes to the origin show through.
 */
package ezpm.call

import ezpm.http.ChatModel
import ezpm.http.Headers3
import ezpm.httpclient.HttpRequestContext
import ezpm.util.Attributes
import io.ktor.client.call.HttpClientCall
import io.ktor.http.Url
import kotlin.coroutines.CoroutineContext

/**
 * Request of a call that delegates everything except [call] to [origin].
 */
class CallRequest : HttpRequestContext {
    override val call: HttpClientCall

    constructor(call: ClientCall, origin: HttpRequestContext) {
        this.origin = origin
        this.call = call
    }

    constructor(call: ReceivedHttpCall, origin: HttpRequestContext) {
        this.origin = origin
        this.call = call
    }

    /**
     * origin is declared after the constructors but is assigned in both of them, before any getter
     * reads it.
     */
    private val origin: HttpRequestContext

    override val method: ChatModel
        get() = origin.method

    override val url: Url
        get() = origin.url

    override val headers: Headers3
        get() = origin.headers

    override val attributes: Attributes
        get() = origin.attributes

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
}
