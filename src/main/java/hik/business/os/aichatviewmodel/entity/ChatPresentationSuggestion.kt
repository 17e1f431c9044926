/*
 * Holds one suggestion: an id, display text and an optional icon asset name.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationSuggestion(
    val id: String,
    val text: String,
    val iconAssetName: String? = null
)
