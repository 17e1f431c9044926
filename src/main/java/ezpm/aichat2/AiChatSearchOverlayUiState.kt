package ezpm.aichat2

/**
 * History and favorite items are untyped lists shown under their section titles.
 */
data class AiChatSearchOverlayUiState(val isAutoShowOnFocus: Boolean, val historySectionTitleText: String, val favoritesSectionTitleText: String, val clearActionTitleText: String, val activeGroup: String, val isCollapsed: Boolean, val historyItems: List<Any>, val favoriteItems: List<Any>)
