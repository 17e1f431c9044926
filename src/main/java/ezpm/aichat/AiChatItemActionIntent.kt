package ezpm.aichat

/**
 * Unified item action intent for AI Chat.
 */
data class AiChatItemActionIntent(
    val actionId: String,
    val payloadJson: String?,
    val metadata: Map<String, String>,
)
