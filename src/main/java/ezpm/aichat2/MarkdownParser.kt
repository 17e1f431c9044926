/*
 * Turns a Markdown reply into an ordered list of blocks: pipe tables become Table specs and the
 * remaining non-blank text becomes Text specs, split per bullet item with a nesting depth when
 * indented bullets appear. parseMarkdownBlocks walks the lines and tries parseTableAt at each
 * position. Lines that do not form a table pile up in a buffer that goes to blocksFor whenever a
 * table starts and at the end. blocksFor may rewrite text that mixes bullets and numbers, then
 * hands text with indented bullets to listItemBlocks. findUiTagStart is a separate helper that
 * locates a "<ui>" tag followed by '{'.
 */
package ezpm.aichat2

internal sealed interface MarkdownBlockSpec {
    // Plain text or a list item; depth is the list nesting level (0 for plain text).
    data class Text(
        val text: String,
        val depth: Int
    ) : MarkdownBlockSpec

    /**
     * Cells are trimmed strings; no column count is enforced, so a row may hold more or fewer
     * cells than the header.
     */
    data class Table(
        val header: List<String>,
        val rows: List<List<String>>
    ) : MarkdownBlockSpec
}

/**
 * nextIndex is the index of the first line after the table's last row, where the caller resumes
 * scanning.
 */
private data class ParsedMarkdownTable(
    val header: List<String>,
    val rows: List<List<String>>,
    val nextIndex: Int
)

/**
 * Matches only indented bullets: at least one whitespace character, then '-' or '*', then
 * whitespace or end of line. So an unindented "- a" does not count, and neither does " *bold*".
 */
private val LIST_ITEM_PATTERN = Regex("""^\s+[-*](\s|$)""")

// Returns the index of the first "<ui>" tag followed (after optional whitespace) by '{', or -1.
internal fun findUiTagStart(text: String, startIndex: Int): Int {
    var searchFrom = startIndex
    while (true) {
        val tagIndex = text.indexOf("<ui>", searchFrom)
        if (tagIndex < 0) return -1
        var cursor = tagIndex + "<ui>".length
        while (cursor < text.length && text[cursor].isWhitespace()) {
            cursor += 1
        }
        if (cursor < text.length && text[cursor] == '{') {
            return tagIndex
        }
        // Resuming at cursor, past the rejected tag, keeps the loop advancing; in "<ui> x<ui>{"
        // the tag at 0 is skipped because 'x' follows it, and 6 is returned.
        searchFrom = cursor
    }
}

internal fun parseMarkdownBlocks(markdown: String): List<MarkdownBlockSpec> {
    // Blank input yields no blocks rather than one empty Text block.
    if (markdown.isBlank()) return emptyList()
    val blocks = mutableListOf<MarkdownBlockSpec>()
    val pendingText = StringBuilder()
    val lines = markdown.split("\n")
    var index = 0

    // Called before each table and once at the end, so text blocks keep their position relative to
    // tables.
    fun flushPendingBlocks() {
        if (!pendingText.isBlank()) {
            blocks += blocksFor(pendingText.toString())
        }
        pendingText.clear()
    }

    while (index < lines.size) {
        // A table is tried at every line, so one can start directly after a paragraph line with no
        // blank line between them.
        val table = parseTableAt(lines, index)
        if (table != null) {
            flushPendingBlocks()
            blocks += MarkdownBlockSpec.Table(table.header, table.rows)
            index = table.nextIndex
            continue
        }

        if (pendingText.isNotEmpty()) {
            pendingText.append("\n")
        }
        pendingText.append(lines[index])
        index += 1
    }

    flushPendingBlocks()
    return blocks

}

private fun parseTableAt(
    lines: List<String>,
    startIndex: Int
): ParsedMarkdownTable? {
    if (startIndex + 1 >= lines.size) return null
    val headerLine = lines[startIndex].trim()
    val separatorLine = lines[startIndex + 1].trim()
    if (!headerLine.contains("|") || !separatorLine.contains("|")) return null
    val separatorCells = splitTableRow(separatorLine)
    if (separatorCells.isNullOrEmpty()) return null
    // Every separator cell must be non-empty and made only of '-' and ':'. For example,
    // "|:--|--:|" passes, but "| --- | |" fails on its empty last cell.
    if (!separatorCells.all { cell ->
            val trimmed = cell.trim()
            trimmed.isNotEmpty() && trimmed.all { char -> char == '-' || char == ':' }
        }
    ) {
        return null
    }

    val header = splitTableRow(headerLine) ?: return null
    if (header.isEmpty()) return null

    val rows = mutableListOf<List<String>>()
    var index = startIndex + 2
    // Body rows are the consecutive lines containing '|'; the first line without one ends the
    // table. A header and separator with no body rows still form a table.
    while (index < lines.size) {
        val line = lines[index].trim()
        if (!line.contains("|")) break
        val row = splitTableRow(line) ?: break
        rows += row
        index += 1
    }

    return ParsedMarkdownTable(
        header = header,
        rows = rows,
        nextIndex = index
    )

}

private fun blocksFor(text: String): List<MarkdownBlockSpec> {
    if (text.isBlank()) return emptyList()

    val lines = text.split("\n")
    // When bullet and numbered items are mixed, escape the numbers and separate the items by line breaks.
    val renderText = if (
        lines.any { LIST_ITEM_PATTERN.containsMatchIn(it) } &&
        lines.any { Regex("""^(\d+)\.""").containsMatchIn(it) }
    ) {
        // Traced on "1. A", "  - b", "2. C": the result is "1\. A", blank, "- b", blank, "2\. C".
        // A blank line is inserted before the bullet and before the second number, and the
        // bullet's indent is removed.
        val normalized = StringBuilder()
        var index = 0
        var previousWasNumberedListItem = false
        // Starts true so the first numbered line gets no newline inserted before it.
        var previousWasBlank = true
        while (index < lines.size) {
            var line = lines[index]
            val isListItemLine = LIST_ITEM_PATTERN.containsMatchIn(line)
            val numberedListMatch = Regex("""^(\d+)\.""").find(line)
            val isBlankLine = line.isBlank()

            if (isListItemLine && previousWasNumberedListItem) {
                normalized.append("\n")
                previousWasBlank = true
            }

            if (numberedListMatch != null) {
                val number = numberedListMatch.groupValues[1]
                val rest = line.substring(numberedListMatch.range.last + 1)
                if (!previousWasBlank) normalized.append("\n")
                // The backslash before the dot stops the number from being read as an ordered-list
                // marker; only the digits and dot at the very start of the line are rewritten.
                line = "$number\\.$rest"
                previousWasBlank = false
                previousWasNumberedListItem = true
            } else if (isListItemLine) {
                line = line.trimStart()
                previousWasBlank = false
                previousWasNumberedListItem = false
            } else {
                previousWasBlank = isBlankLine
                previousWasNumberedListItem = false
            }

            normalized.append(line)
            if (index < lines.size - 1) normalized.append("\n")
            index += 1
        }
        normalized.toString()
    } else {
        text
    }

    val normalizedLines = renderText.split("\n")
    // Only text that still contains an indented bullet is split into list blocks. Anything else
    // stays a single depth-0 Text block.
    if (normalizedLines.any { LIST_ITEM_PATTERN.containsMatchIn(it) }) {
        return listItemBlocks(normalizedLines)
    }

    return listOf(MarkdownBlockSpec.Text(renderText, 0))

}

private fun listItemBlocks(lines: List<String>): List<MarkdownBlockSpec> {
    val blocks = mutableListOf<MarkdownBlockSpec>()
    val pendingText = StringBuilder()
    val listText = StringBuilder()
    var currentListDepth = 0
    // Unlike LIST_ITEM_PATTERN, this also accepts unindented bullets, so once the list path is
    // taken a top-level "- a" becomes its own block at depth 0.
    val listItemPrefix = Regex("""^([ \t]*)[-*](\s|$)""")

    fun flushText() {
        if (!pendingText.isBlank()) {
            blocks += MarkdownBlockSpec.Text(pendingText.toString().trimEnd(), 0)
        }
        pendingText.clear()
    }

    fun flushList() {
        if (!listText.isBlank()) {
            blocks += MarkdownBlockSpec.Text(listText.toString().trimEnd(), currentListDepth)
        }
        listText.clear()
    }

    lines.forEach { line ->
        val listMatch = listItemPrefix.find(line)
        when {
            listMatch != null -> {
                flushText()
                flushList()
                // A tab counts as four spaces; every started group of four spaces is one nesting level.
                val indentWidth = listMatch.groupValues[1].fold(0) { width, c ->
                    width + if (c == '\t') 4 else 1
                }
                // Traced: two spaces give (2+3)/4 = 1, four spaces give 1, five give 2, and one
                // tab gives 1.
                currentListDepth = if (indentWidth == 0) 0 else (indentWidth + 3) / 4
                // Each bullet opens a new block; its indentation is dropped from the stored text
                // and kept only as the depth.
                listText.append(line.trimStart()).append("\n")
            }

            // Indented or blank lines after a bullet continue that item; the trimEnd in flushList
            // removes trailing blank lines.
            listText.isNotEmpty() && (line.startsWith(" ") || line.startsWith("\t") || line.isBlank()) -> {
                listText.append(line.trimStart()).append("\n")
            }

            else -> {
                flushList()
                // Any other line closes the current item and is buffered as plain text until the
                // next bullet or the end.
                pendingText.append(line).append("\n")
            }
        }
    }

    // At most one buffer is non-empty here, because a bullet flushes both and a plain line flushes
    // the list, so the order of these two flushes does not change the output.
    flushText()
    flushList()
    return blocks

}

/**
 * Drops one optional leading and trailing pipe, splits on each remaining '|', and trims each cell.
 * For example, "| a | b |" gives [a, b] and "a||b" gives [a, "", b]. Returns null only for blank
 * input.
 */
private fun splitTableRow(line: String): List<String>? {
    val trimmed = line.trim()
    if (trimmed.isEmpty()) return null
    val startTrimmed = if (trimmed.startsWith("|")) trimmed.substring(1) else trimmed
    val content = startTrimmed.removeSuffix("|")
    return content.split("|").map { it.trim() }

}
