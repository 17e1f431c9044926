package ezpm.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextThemeProvider

/**
 * The content of one markdown table cell, handed to BasicRichText by MarkdownTableLambda (its one
 * builder, kind 9). Written from that call site: the cell's text is rendered as markdown in the
 * cell's style (header or body row), and a link in it goes to the table's cell-click handler
 * (AutoFitMarkdownTable's effectiveOnCellClick, which opens the URI when no handler is given).
 */
class TextStyleLambda(
    @JvmField val style: TextStyle?,
    @JvmField val kind: Int,
    @JvmField val text: String,
    @JvmField val onLinkClick: Function1<*, *>?,
) : (RichTextScope, Composer, Int) -> Unit {

    override fun invoke(scope: RichTextScope, composer: Composer, changed: Int) {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = onLinkClick as ((String) -> Unit)?
                val content: @Composable () -> Unit = {
                    MarkdownCell(scope, style, text, onClick)
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(composer, 0)
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

@Composable
private fun MarkdownCell(scope: RichTextScope, style: TextStyle?, text: String, onLinkClick: ((String) -> Unit)?) {
    val cell: @Composable () -> Unit = {
        with(scope) {
            if (style != null) {
                // the cell's style becomes the rich text's current text style
                RichTextThemeProvider(textStyleProvider = { style }) { Markdown(content = text) }
            } else {
                Markdown(content = text)
            }
        }
    }
    if (onLinkClick != null) {
        val handler = object : UriHandler {
            override fun openUri(uri: String) {
                onLinkClick(uri)
            }
        }
        CompositionLocalProvider(LocalUriHandler provides handler, content = cell)
    } else {
        cell()
    }
}
