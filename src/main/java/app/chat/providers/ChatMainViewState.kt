/*
 * Holds the chat main page's whole view state as one immutable ViewState data class, changed only
 * by building a new instance.
 */
package app.chat.providers

import hik.business.os.aichatviewmodel.entity.AiAssistantHeaderViewConfig
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import hik.business.os.aichatviewmodel.entity.ProductLine
import ezpm.interaction.ViewState

/**
 * Only topBarConfig, messages, loadingPresentation, productLine, typewriterCharacterInterval and
 * assistantHeaderConfig lack defaults. A bare construction therefore starts out loading and in its
 * initial state, with the welcome message, the navigation bar and all three feedback actions
 * shown, and the user-message copy popup hidden. ChatStateMapper passes an instance through
 * applySessionState to get the next one.
 */
data class ChatMainViewState(
    val isLoading: Boolean=true,
    val showPageEmpty: Boolean=false,
    val showPageError:Boolean=false,
    val topBarConfig: AiTopBarViewConfig,
    val hasPreviousMessages: Boolean=false,
    val isLoadingPreviousMessages: Boolean=false,
    val messages: List<ChatMessageItemViewState>,
    val showsWelcomeMessage: Boolean=true,
    val loadingPresentation: ChatLoadingPresentation,
    val welcomeMessageTitle: String?=null,
    val welcomeMessageLogoAssetName: String?=null,
    val backgroundImageAssetName: String="ai_basic_background",
    val productLine: ProductLine,
    val typewriterCharacterInterval: Long,
    val assistantHeaderConfig: AiAssistantHeaderViewConfig,
    val showsNavigationBar: Boolean=true,
    val showsFeedbackCopyAction: Boolean=true,
    val showsFeedbackRefreshAction: Boolean=true,
    val showsFeedbackDeleteAction: Boolean=true,
    val showsUserMessageCopyPopup: Boolean=false,
    val isInitialState: Boolean=true
): ViewState
