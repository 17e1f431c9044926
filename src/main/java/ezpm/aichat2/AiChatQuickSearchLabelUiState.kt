package ezpm.aichat2

/**
 * One label line of a quick-search tab: the options that AiChatPage's quick search panel lists on
 * that line (it reads only the items and their ids). Written from that caller.
 */
data class AiChatQuickSearchLabelUiState(
    val items: List<AiChatQuickSearchOptionUiState> = emptyList(),
)
