package ezpm.aichat2

/**
 * One option of a business function: AiChatPage's input bar shows the value of the option whose id
 * is the function's defaultOptionId. Written from that caller.
 */
data class AiChatBusinessFunctionOptionUiState(
    val id: String,
    val value: String,
)
