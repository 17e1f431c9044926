/*
 * Holds the whole AI chat screen as one immutable value. The top bar, message list and composer
 * must be given. Every other section has a default: no assistant header, an empty quick-search
 * panel, and a search overlay that opens on focus, starts on its history group and holds no items.
 * By default there is also no pagination, no loading, error or empty state, no welcome text, no
 * feedback options and no pending scroll.
 */
package ezpm.aichat2

/**
 * As a data class, a change is made with copy() on the altered sections, and equality compares
 * every field.
 */
data class AiChatFeatureUiState(
    val topBar: AiChatTopBarUiState,
    val background: AiChatBackgroundUiState = AiChatBackgroundUiState(),
    val assistantHeader: AiChatAssistantHeaderUiState = AiChatAssistantHeaderUiState(false, null, ""),
    val messages: List<AiChatMessageUiState>,
    val composer: AiChatComposerUiState,
    val quickSearchPanel: AiChatQuickSearchPanelUiState =
        AiChatQuickSearchPanelUiState("person", "", "", "", false, emptyList()),
    val searchOverlay: AiChatSearchOverlayUiState =
        AiChatSearchOverlayUiState(
            isAutoShowOnFocus = true, historySectionTitleText = "", favoritesSectionTitleText = "",
            clearActionTitleText = "", activeGroup = "history", isCollapsed = false,
            historyItems = emptyList(), favoriteItems = emptyList(),
        ),
    val messagePagination: ChatPaginationState = ChatPaginationState(false, false),
    val isLoading: Boolean = false,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false,
    val welcomeMessageLogoAssetName: String? = null,
    val welcomeMessageTitle: String? = null,
    val loadingPresentation: hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation =
        hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation.None,
    val assistantFeedbackActionOptions: AssistantFeedbackOptions = AssistantFeedbackOptions(),
    // The texts of the full-page loading placeholder and the pending scroll-to-message request,
    // read by AiChatPage.
    val loadingTitle: String = "",
    val loadingDescription: String = "",
    val scrollRequest: AiChatScrollRequestUiState = AiChatScrollRequestUiState(),
    // The suggestions AiChatPage's suggestion panel lists while the input has focus.
    val suggestions: List<AiChatMessageSuggestionUiState> = emptyList(),
)
