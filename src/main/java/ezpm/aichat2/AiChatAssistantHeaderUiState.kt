/*
 * Holds whether the assistant header is shown, its optional icon asset name and its text.
 */
package ezpm.aichat2

data class AiChatAssistantHeaderUiState(
    val isVisible: Boolean,
    val iconAssetName: String?,
    val text: String
)
