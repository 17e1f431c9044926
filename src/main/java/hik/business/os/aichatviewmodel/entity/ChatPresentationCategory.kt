/*
 * Describes a category by id and title, with an optional icon asset name.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationCategory(
    val id: String,
    val titleText: String,
    val iconAssetName: String? = null
)
