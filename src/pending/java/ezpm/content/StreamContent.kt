package ezpm.content

import ezpm.channel5.ChannelState
import io.ktor.http.ContentType
import io.ktor.http.Headers

/**
 * Leaf [WritableContent] that is able to intepret a streaming content handler
 * to [writeTo] a [ChannelState]. Does not carry any metadata.
 */
class StreamContent(
    private val body: suspend ChannelState.() -> Unit,
    /**
     * The [ContentType] of what you are writing to the channel.
     */
    override val source: ContentType?
) : WritableContent() {
    /**
     * Size is unknown until the body runs, so no length can be reported in advance.
     */
    override val size: Long? = null
    override val metadata: Headers? = null

    /**
     * The body runs with the channel as its receiver, and every call writes the content again.
     */
    override suspend fun writeTo(channel: ChannelState) = channel.body()
}
