/*
 * One message suggestion's id, display text and optional icon asset name.
 */
package ezpm.aichat2

data class AiChatMessageSuggestionUiState(
    val id: String,
    val text: String,
    val iconAssetName: String?
)
