/*
 * Holds one immutable snapshot of everything a chat screen shows: top bar, composer, attachment
 * actions, search overlay, quick search suggestions and panel, messages, and loading, error and
 * empty flags. Every property has a default, so a bare constructor call gives a blank screen
 * state, and data class copy produces changed snapshots.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * By default the composer, attachment action and trailing action are enabled or visible, sending
 * is disabled, and the loading, error and empty flags are false. composerTrailingAction is a plain
 * string that starts as "auto".
 */
data class ChatPresentationState(
    val topBarTitleText: String = "",
    val topBarSubtitleText: String? = null,
    val isBackButtonVisible: Boolean = false,
    val isSettingsButtonVisible: Boolean = false,
    val topBarCompactLogoAssetName: String? = null,
    val topBarBackIconAssetName: String? = null,
    val topBarSettingsIconAssetName: String? = null,
    val composerText: String = "",
    val composerPlaceholderText: String = "",
    val quickSearchActionTitle: String = "",
    val isComposerEnabled: Boolean = true,
    val isAttachmentActionVisible: Boolean = true,
    val isTrailingActionVisible: Boolean = true,
    val attachmentActionItems: List<ChatAttachmentActionItem> = emptyList(),
    val searchOverlay: ChatPresentationSearchOverlayState = ChatPresentationSearchOverlayState(),
    val quickSearchPanelConfiguration: ChatPresentationQuickSearchPanelConfiguration? = null,
    val composerTrailingAction: String = "auto",
    val isSendEnabled: Boolean = false,
    val quickSearchSuggestions: List<ChatPresentationSuggestion> = emptyList(),
    val messages: List<ChatPresentationMessage> = emptyList(),
    val isLoading: Boolean = false,
    val showsPageError: Boolean = false,
    val showsPageEmpty: Boolean = false
)
