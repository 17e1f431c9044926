package ezpm.aichat2

/**
 * A request to scroll the chat list to one message. AiChatPage scrolls to messageId (when set and
 * present in the list), keyed on id, and reports it handled through onScrollRequestHandled.
 */
data class AiChatScrollRequestUiState(
    val id: Long = 0L,
    val messageId: String? = null,
)
