/*
 * Holds the id and display label of one message action.
 */
package ezpm.aichat2

data class AiChatMessageActionUiState(
    val id: String,
    val label: String,
)
