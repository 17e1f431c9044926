package ezpm.placeholder

import androidx.compose.ui.text.AnnotatedString
import com.halilibo.richtext.ui.string.j
import java.util.UUID

public class RichTextBuilder {
    public val builder: AnnotatedString.Builder = AnnotatedString.Builder()
    public val tags = mutableMapOf<String, j>()

    public fun pushFormat(format: j): Int {
        // A format without a tag of its own is registered under a random id.
        val id = format.a ?: (UUID.randomUUID().toString()
            .also { tags[it] = format }
            .let { "format:$it" }
            )
        // Returns the builder's index for this annotation, which can be passed to the builder's
        // pop to close this format and any opened after it.
        return builder.pushStringAnnotation(
            tag = j.b,
            annotation = id,
        )
    }
}
