/*
 * An ApiResponse2 built from stored parts. One constructor keeps a saved byte array and copies
 * status, version, timestamps, headers and coroutine context from an earlier response. The other
 * takes them all from ResponseData. getBody returns stored OutgoingContent as-is and wraps a byte
 * array through Cancellable.fromByteArray on every call.
 */
package ezpm.http.response.replay

import ezpm.call.ReceivedHttpCall
import io.ktor.http.Headers as Headers2
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import ezpm.httpclient.ResponseData
import ezpm.channel5.Cancellable
import ezpm.channel5.ChannelFactory
import io.ktor.http.content.OutgoingContent
import ezpm.datetime.GMTDate
import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext

/**
 * Response built either from a saved byte body and an origin response, or from raw response data.
 */
class ReplayedHttpResponse : ApiResponse2 {

    private val call: HttpClientCall

    private val status: Headers2

    private val version: HttpProtocolVersion

    private val requestTime: GMTDate

    private val responseTime: GMTDate

    override val coroutineContext: CoroutineContext

    override val headers: Headers

    private val body: Any

    /**
     * The ReceivedHttpCall is stored as the HttpClientCall that getCall returns.
     */
    constructor(call: ReceivedHttpCall, body: ByteArray, origin: ApiResponse2) {
        this.call = call
        this.body = body
        this.status = origin.getStatus()
        this.version = origin.getVersion()
        this.requestTime = origin.getRequestTime()
        this.responseTime = origin.getResponseTime()
        this.headers = origin.headers
        this.coroutineContext = origin.coroutineContext
    }

    constructor(call: HttpClientCall, responseData: ResponseData) {
        this.call = call
        this.coroutineContext = responseData.coroutineContext
        this.status = responseData.status
        this.version = responseData.version
        this.requestTime = responseData.requestTime
        this.responseTime = responseData.responseTime
        // Any body that is not OutgoingContent is replaced by ChannelFactory.factory rather than
        // kept.
        this.body = responseData.body as? OutgoingContent ?: ChannelFactory.factory

        this.headers = responseData.headers
    }

    /**
     * A byte array from the first constructor is wrapped anew on each call; any other
     * non-OutgoingContent value makes the cast throw ClassCastException.
     */
    override fun getBody(): OutgoingContent = when (body) {
        is OutgoingContent -> body
        else -> Cancellable.fromByteArray(body as ByteArray)
    }

    override fun getRequestTime(): GMTDate = requestTime

    override fun getResponseTime(): GMTDate = responseTime

    override fun getStatus(): Headers2 = status

    override fun getVersion(): HttpProtocolVersion = version

    override fun getCall(): HttpClientCall = call
}
