/*
 * Holds the immutable data for one quick-search panel tab: its id, title, icon key, content kind,
 * option lists, section titles and placeholder texts.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * Every list defaults to empty and every optional text to null, so a tab needs only id, title,
 * icon key and kind.
 */
data class ChatPresentationQuickSearchPanelTab(
    val id: String,
    val titleText: String,
    val iconKey: String,
    val contentKind: String,
    val detailOptions: List<ChatPresentationQuickSearchDetailOption> = emptyList(),
    val attributeOptions: List<ChatPresentationQuickSearchChipOption> = emptyList(),
    val monitorPointSectionTitleText: String? = null,
    val monitorPointOptions: List<ChatPresentationQuickSearchChipOption> = emptyList(),
    val dateSectionTitleText: String? = null,
    val dateOptions: List<ChatPresentationQuickSearchChipOption> = emptyList(),
    val placeholderTitleText: String? = null,
    val placeholderMessageText: String? = null,
    val placeholderEmptyStateText: String? = null
)
