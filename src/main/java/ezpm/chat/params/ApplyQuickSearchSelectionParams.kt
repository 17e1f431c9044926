/*
 * Holds the summary and query text of a chosen quick-search entry.
 */
package ezpm.chat.params

public data class ApplyQuickSearchSelectionParams(
    val summaryText: String,
    val queryText: String
)
