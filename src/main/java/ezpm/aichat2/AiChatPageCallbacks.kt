/*
 * Groups the chat page's event handlers into one immutable value that can be passed down as a
 * single argument. Handlers without a default must be supplied by whoever builds it. The rest
 * default to no-ops, apart from the nullable ones, which default to null.
 */
package ezpm.aichat2

import android.net.Uri
import ezpm.aichat.AiChatItemActionIntent

/**
 * Being a data class, copy() can replace one handler and keep all the others. The instance can
 * also be destructured positionally, so reordering the constructor parameters changes what each
 * component refers to.
 */
data class AiChatPageCallbacks(
    val onBackClick: () -> Unit,
    val onSettingClick: () -> Unit,
    val onTextChange: (String) -> Unit,
    val onSendClick: (String, List<String>) -> Unit,
    val onMessageActionSubmit: () -> Unit,
    val onComposerFocus: () -> Unit,
    val onComposerFocusChange: (Boolean) -> Unit,
    val onQuickSearchClick: () -> Unit,
    val onComposerTagCloseClick: () -> Unit,
    val onBusinessFunctionClick: (String) -> Unit,
    val onBusinessFunctionClear: () -> Unit,
    val onSearchOverlayHistoryItemClick: (String) -> Unit,
    val onSearchOverlayClearClick: () -> Unit,
    val onSearchOverlayToggleExpand: () -> Unit,
    val onApplyQuickSearchSelection: (String, String) -> Unit,
    val onAttachmentClick: () -> Unit,
    val onAttachmentItemClick: (AiChatAttachmentItemUiState, Int) -> Unit,
    val onPictureChoose: (Uri) -> Unit,
    val onPictureUpload: (Uri, String) -> Unit,
    val onPictureDelete: (String, String) -> Unit,
    val onVoiceClick: () -> Unit,
    val onStopVoiceClick: () -> Unit,
    val onStopSearchClick: () -> Unit,
    val onLoadPreviousMessages: () -> Unit,
    val onMessageAction: (String, AiChatItemActionIntent) -> Unit,
    val onRetrySendMessage: (String) -> Unit,
    // The handlers below are the ones AiChatPage and its input bar raise besides those above.
    val onScrollRequestHandled: () -> Unit = {},
    val onOverlayDismiss: () -> Unit = {},
    val onRendererAction: (String, Any?) -> Unit = { _, _ -> },
    val onCardAction: (String, Any?) -> Unit = { _, _ -> },
    val onCreateNewConversation: () -> Unit = {},
    val onCheckSpeech: (() -> Unit)? = null,
    val onFormInputBarRecommendQuestionClick: ((String, String) -> Unit)? = null,
    val onMarkdownUrlClick: ((String) -> Unit)? = null,
    val onSuggestionClick: (AiChatMessageSuggestionUiState) -> Unit = {},
    val onSuggestionsMore: () -> Unit = {},
    val onSuggestionsClose: () -> Unit = {},
)
