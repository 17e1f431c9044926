/*
 * Pairs the summary text with the query text of a quick-search selection.
 */
package ezpm.chat

data class ApplyQuickSearchSelectionResult(
    val summaryText: String,
    val queryText: String,
)
