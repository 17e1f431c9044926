/*
 * Renders a markdown table's cells, one rich-text block per cell, inside a Compose composition.
 * The constructor captures the rows, the header and body text styles, a padding value, a rich-text
 * style and a parser function. Each call to invoke gets a Composer and changed flags, and skips
 * when nothing changed. Otherwise it walks every row and column, escapes a leading "#", makes
 * header cells bold, and emits each cell as BasicRichText tagged with a "row-column" layoutId. The
 * cell content is a TextStyleLambda that gets the chosen style, the cell text and the parser.
 */
@file:Suppress("UNCHECKED_CAST")

package ezpm.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.halilibo.richtext.ui.BasicRichText
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextStyle
import ezpm.strings.StringUtils

/**
 * Two-argument callable that lays out markdown table cells (AutoFitMarkdownTable's content).
 * `p1` is the Composer and `p2` is the changed flags.
 */
class MarkdownTableLambda : (Any?, Any?) -> Any? {
    /**
     * Set to 1 by the only constructor, and invoke has only an else branch, so every instance
     * renders the table.
     */
    @JvmField val selector: Int
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val padding: Float
    @JvmField val arg3: Any?
    @JvmField val arg4: Function<*>?

    // selector 0: material3's DatePickerDialog lambda, merged here by R8; nothing in the program builds it

    constructor(
        arg0: List<*>?,
        arg1: TextStyle?,
        arg2: TextStyle?,
        padding: Float,
        arg3: RichTextStyle?,
        arg4: Function1<*, *>?
    ) {
        selector = 1
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.padding = padding
        this.arg3 = arg3
        this.arg4 = arg4
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {

            else -> {
                // A null arg0 fails this cast at once, but the element types are not checked until
                // a cell is read as a String.
                val rows = arg0 as List<List<String>>
                val firstRowStyle = arg1 as TextStyle?
                val nextRowStyle = arg2 as TextStyle?
                val richTextStyle = arg3 as RichTextStyle?
                val markdownParser = arg4 as Function1<*, *>?
                val markdownComposer = p1 as Composer
                val changed = p2 as Int
                // Skips only when changed & 3 == 2 (parameters unchanged) and the composer is
                // skipping. For example, changed = 2 while skipping jumps to the group end, and
                // changed = 0 always renders.
                if (((changed and 3) != 2) || !markdownComposer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            648704829, changed, -1,
                            "hik.business.os.aichatComposeui.chat.AutoFitMarkdownTable.<anonymous>.<anonymous> (AutoFitMarkdownTable.kt:190)"
                        )
                    }
                    // An empty row list emits no groups, so only the trace calls run.
                    rows.forEachIndexed { rowIndex, row ->
                        // the first row is the table header
                        val isHeaderRow = rowIndex == 0
                        val cellStyle = if (isHeaderRow) firstRowStyle else nextRowStyle
                        // Each row gets its own replace group, closed after its cells, so the slot
                        // table stays aligned when the number of rows or cells changes.
                        markdownComposer.startReplaceGroup(635090352)
                        row.forEachIndexed { columnIndex, cell ->
                            var cellText = cell
                            val trimmedText = cellText.trim()
                            // Example: "  # Title" trims to "# Title", the leading space is "  ",
                            // and the result is "  \# Title". Trailing whitespace is dropped in
                            // this path.
                            if (trimmedText.startsWith("#")) {
                                // escape a leading "#" so the cell is not read as a heading
                                val leadingSpace =
                                    cellText.substring(0, cellText.length - cellText.trimStart().length)
                                cellText = StringUtils.concat(leadingSpace, "\\", trimmedText)
                            }
                            // header row is always bold
                            if (isHeaderRow && !cellText.isBlank()) {
                                // Blank header cells stay unwrapped, so "" does not become "****".
                                // "Name" becomes "**Name**", and an escaped "\# A" becomes "**\#
                                // A**".
                                cellText = StringUtils.concat("**", cellText, "**")
                            }
                            // Row 2, column 0 gives "2-0", which is unique per cell.
                            val layoutId = "$rowIndex-$columnIndex"
                            val cellContent = composableLambda(
                                markdownComposer, -632896567, true,
                                TextStyleLambda(cellStyle, 9, cellText, markdownParser)
                            )
                            // The block is run at once with the current composer and changed flags
                            // 0, so every cell is composed in place inside its row's group.
                            val cellBlock: @Composable () -> Unit = {
                                BasicRichText(
                                    modifier = Modifier
                                        .layoutId(layoutId)
                                        .padding(Dp(padding)),
                                    style = richTextStyle,
                                    children = cellContent as @Composable RichTextScope.() -> Unit
                                )
                            }
                            (cellBlock as (Composer, Int) -> Unit).invoke(markdownComposer, 0)
                        }
                        markdownComposer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    markdownComposer.skipToGroupEnd()
                }
                Unit
            }


        }


    }
}
