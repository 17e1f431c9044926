/*
 * Builds a client call from a response that has already been received and its saved body bytes.
 * The request is a CallRequest over the given context, and the response replays the stored bytes.
 * The declared content length is then checked against the body size.
 */
package ezpm.call

import ezpm.content.ContentLengthUtils
import ezpm.http.response.replay.ApiResponse2
import ezpm.http.response.replay.ReplayedHttpResponse
import ezpm.httpclient.HttpRequestContext
import ezpm.util4.AppHelpers
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall

class ReceivedHttpCall(
    client: HttpClient,
    origin: HttpRequestContext,
    response: ApiResponse2,
    responseBody: ByteArray
) :
    HttpClientCall(client) {

    private val allowDoubleReceive: Boolean = true

    /**
     * Both request and response are set here, with this call passed in so that each of them points
     * back to it.
     */
    init {
        this.request = CallRequest(this, origin)
        this.response = ReplayedHttpResponse(this, responseBody, response)

        // Compare the declared content length with the saved body
        val contentLength = ContentLengthUtils.getContentLength(response)
        AppHelpers.checkContentLength(contentLength, responseBody.size, origin.method)
    }

    /**
     * Returns allowDoubleReceive, which is always true.
     */
    override fun c(): Boolean = allowDoubleReceive
}
