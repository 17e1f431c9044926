/*
 * Immutable snapshot of the quick-search panel's visibility, summary texts, default tab id and
 * tabs.
 */
package ezpm.aichat2

data class AiChatQuickSearchPanelUiState(
    val defaultTabId: String,
    val actionTitleText: String,
    val summaryPlaceholderText: String,
    val summaryText: String,
    val isVisible: Boolean,
    val tabs: List<AiChatQuickSearchTabUiState>,
)
