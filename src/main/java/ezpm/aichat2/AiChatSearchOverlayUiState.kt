package ezpm.aichat2

/**
 * History and favorite items are untyped lists shown under their section titles.
 */
data class AiChatSearchOverlayUiState(val isAutoShowOnFocus: Boolean, val historySectionTitleText: String, val favoritesSectionTitleText: String, val clearActionTitleText: String, val activeGroup: String, val isCollapsed: Boolean, val historyItems: List<Any>, val favoriteItems: List<Any>,
    // The history / expand chip icons and their description, which AiChatPage draws (null: none set).
    val historyIcon: androidx.compose.ui.graphics.painter.Painter? = null, val expandIcon: androidx.compose.ui.graphics.painter.Painter? = null, val title: String? = null)
