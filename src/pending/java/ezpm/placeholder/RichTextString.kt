package ezpm.placeholder

import androidx.compose.ui.text.AnnotatedString
import com.halilibo.richtext.ui.string.j

/**
 * A string with format tags and format objects.
 * - [taggedString]: Its formats are tagged with [RichTextBuilder.pushFormat].
 * - [formatObjects]: It contains the formats used in [taggedString].
 */
public data class RichTextString(
    val taggedString: AnnotatedString,
    val formatObjects: Map<String, j>,
)
