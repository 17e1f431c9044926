/*
 * Wraps an ordered list of message UI states so they can be passed around as one group.
 */
package ezpm.aichat2

data class AiChatMessageGroup(
    val messages: List<AiChatMessageUiState>
)
