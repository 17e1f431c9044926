/*
 * Holds the id, title text and optional icon asset name of one message category.
 */
package ezpm.aichat2

data class AiChatMessageCategoryUiState(
    val id: String,
    val titleText: String,
    val iconAssetName: String?,
)
