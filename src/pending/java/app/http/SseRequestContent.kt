/*
 * Payload that wraps another payload for a server-sent events request. Size, content type and
 * status metadata come from the wrapped payload, while its headers are replaced with a copy that
 * adds an event-stream Accept header and a no-store Cache-Control header. The reconnection
 * settings, buffer policy, call context and initial request are stored, but none of these members
 * read them.
 */
package app.http

import ezpm.content.Payload
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers as Headers3
import ezpm.http.Headers4
import ezpm.http.HeadersBuilder
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.CoroutineContext

class SseRequestContent(
    private val reconnectionTime: Long,
    private val showCommentEvents: Boolean,
    private val showRetryEvents: Boolean,
    private val maxReconnectionAttempts: Int,
    private val bufferPolicy: FrameMarker,
    private val callContext: CoroutineContext,
    private val initialRequest: HttpRequestBuilder,
    requestBody: Payload
) : Payload() {
    private val delegate: Payload = requestBody

    /**
     * Built once at construction, so later changes to the delegate's headers are not reflected.
     * The two added headers follow the copied ones.
     */
    private val headers: Headers4 = HeadersBuilder(0).apply {
        appendAll(delegate.policy)
        append("Accept", ContentType.Text.EventStream.toString())
        append("Cache-Control", "no-store")
    }.build()

    override fun size(): Long? = delegate.size()
    override fun getSource(): ContentType? = delegate.source
    override fun getPolicy(): Headers3 = headers
    override fun getMetadata(): HttpStatusCode? = delegate.metadata

    override fun toString(): String = "SSEClientContent"
}
