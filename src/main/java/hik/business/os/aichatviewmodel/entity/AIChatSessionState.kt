package hik.business.os.aichatviewmodel.entity

import ezpm.identity.Identifiable

/**
 * AI 聊天页的会话状态。
 */
data class AIChatSessionState @JvmOverloads constructor(
    override val id: String = "ai_chat_session_state",
    val topBarConfig: AiTopBarViewConfig = AiTopBarViewConfig(),
    val messages: List<ChatPresentationMessage> = emptyList(),
    val messagePagination: ChatMessagePaginationState = ChatMessagePaginationState(),
    val isLoading: Boolean = false,
    val showsPageError: Boolean = false,
    val showsPageEmpty: Boolean = false,
    val showsWelcomeMessage: Boolean = true,
    val loadingPresentation: ChatLoadingPresentation = ChatLoadingPresentation.None,
    val welcomeMessageTitle: String? = null,
    val welcomeMessageLogoAssetName: String? = null,
    val backgroundImageAssetName: String = "chat_main_background",
    val productLine: ProductLine = ProductLine.HC,
    val typewriterCharacterInterval: Long = 15_000_000L,
    val assistantHeaderViewConfig: AiAssistantHeaderViewConfig = AiAssistantHeaderViewConfig(),
    // Set by BootstrapChatMainUseCase when the bootstrap load throws
    val isLoginExpired: Boolean = false,
    // Set by the hpp bootstrap provider: true when the bootstrap failed and a new chat must be
    // created, false once a conversation is set up.
    val needCreateNewChat: Boolean = false,
) : Identifiable
