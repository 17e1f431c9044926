package ezpm.aichat2

/**
 * One quick-search tab. Section titles and placeholder texts may be null, but the option lists are
 * always present.
 */
data class AiChatQuickSearchTabUiState(
    val id: String,
    val titleText: String,
    val iconKey: String,
    val contentKind: String,
    val detailOptions: ArrayList<String>,
    val attributeOptions: ArrayList<String>,
    val monitorPointSectionTitleText: String?,
    val monitorPointOptions: ArrayList<String>,
    val dateSectionTitleText: String?,
    val dateOptions: ArrayList<String>,
    val placeholderTitleText: String?,
    val placeholderMessageText: String?,
    val placeholderEmptyStateText: String?,
)
