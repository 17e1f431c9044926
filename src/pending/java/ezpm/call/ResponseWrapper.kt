/*
 * Wraps an existing response but reports its own call and headers. Status, version, request and
 * response times are forwarded to the origin. Content is produced by passing the origin to the
 * supplied function.
 */
package ezpm.call

import io.ktor.http.content.OutgoingContent
import ezpm.datetime.GMTDate
import ezpm.http.Headers3
import ezpm.http.HttpProtocolVersion
import ezpm.http.HttpStatusCode
import ezpm.http.response.replay.ApiResponse2
import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext

class ResponseWrapper(
    private val call: ClientCall,
    private val origin: ApiResponse2,
    private val content: (ApiResponse2) -> OutgoingContent,
    override val headers: Headers3,
) : ApiResponse2() {
    /**
     * The coroutine context is read once at construction, unlike the getters below, which forward
     * to the origin on every call.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * The content function runs on every getContent call, so its result is not cached.
     */
    override fun getContent(): OutgoingContent = content(origin)

    override fun getRequestTime(): GMTDate = origin.getRequestTime()

    override fun getResponseTime(): GMTDate = origin.getResponseTime()

    override fun getStatus(): HttpStatusCode = origin.getStatus()

    override fun getVersion(): HttpProtocolVersion = origin.getVersion()

    override fun getCall(): HttpClientCall = call
}
