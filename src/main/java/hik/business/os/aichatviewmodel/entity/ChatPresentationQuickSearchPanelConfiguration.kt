/*
 * Describes a quick-search panel: its default tab id, action and summary placeholder texts, and
 * its tabs, which are empty unless given.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationQuickSearchPanelConfiguration(
    val defaultTabId: String,
    val actionTitleText: String,
    val summaryPlaceholderText: String,
    val tabs: List<ChatPresentationQuickSearchPanelTab> = emptyList()
)
