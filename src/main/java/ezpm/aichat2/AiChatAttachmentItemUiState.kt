/*
 * Display data for one attachment: its id, title text, kind and icon asset name.
 */
package ezpm.aichat2

data class AiChatAttachmentItemUiState(
    val id: String,
    val titleText: String,
    val kind: String,
    val iconAssetName: String
)
