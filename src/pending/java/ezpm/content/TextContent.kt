package ezpm.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.charset
import ezpm.text.StringEncoder

/**
 * Leaf [BytesPayload] that represents text. Does not carry any metadata.
 */
class TextContent(
    /** The original source of the content. */
    val text: String,
    /** The type of the content. */
    override val source: ContentType
) : BytesPayload() {
    /**
     * Encoded once at construction. Falls back to UTF-8 when the content type names no charset.
     */
    override val bytes: ByteArray = StringEncoder.encode(
        string = text,
        charset = source.charset() ?: Charsets.UTF_8
    )
    override val size: Long = bytes.size.toLong()
    override val metadata: Headers? = null
    override fun toString(): String {
        // Only the first 30 characters of the text are shown.
        return "TextContent[$source] \"${text.take(30)}\""
    }
}
