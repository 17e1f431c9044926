package ezpm.aichat

import ezpm.aichat2.ChatMarker
import ezpm.aichat2.Markdown
import ezpm.aichat2.MarkdownBlockSpec
import ezpm.aichat2.Table
import ezpm.aichat2.parseMarkdownBlocks

/**
 * Splits a markdown segment (the text between <ui> cards) into the blocks that the chat page
 * shows: text and list items as Markdown with their nesting level, tables as Table.
 */
internal fun parseMarkdownSegments(markdown: String): List<ChatMarker> {
    return parseMarkdownBlocks(markdown).map { block ->
        when (block) {
            is MarkdownBlockSpec.Text -> Markdown(block.text, block.depth)
            is MarkdownBlockSpec.Table -> Table(ArrayList<Any>(block.header), ArrayList<Any>(block.rows))
        }
    }
}
