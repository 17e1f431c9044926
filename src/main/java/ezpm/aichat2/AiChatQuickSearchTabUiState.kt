/*
 * Describes one quick-search tab: its title, icon key and content kind string, plus separate
 * option lists for details, attributes, monitor points and dates. The section titles and
 * placeholder texts are nullable, and labels is the only field with a default.
 */
package ezpm.aichat2

data class AiChatQuickSearchTabUiState(
    val id: String,
    val titleText: String,
    val iconKey: String,
    val contentKind: String,
    val detailOptions: List<AiChatQuickSearchOptionUiState>,
    val attributeOptions: List<AiChatQuickSearchOptionUiState>,
    val monitorPointSectionTitleText: String?,
    val monitorPointOptions: List<AiChatQuickSearchOptionUiState>,
    val dateSectionTitleText: String?,
    val dateOptions: List<AiChatQuickSearchOptionUiState>,
    val placeholderTitleText: String?,
    val placeholderMessageText: String?,
    val placeholderEmptyStateText: String?,
    // The tab's label lines, which AiChatPage's quick search panel lists.
    val labels: List<AiChatQuickSearchLabelUiState> = emptyList(),
)
