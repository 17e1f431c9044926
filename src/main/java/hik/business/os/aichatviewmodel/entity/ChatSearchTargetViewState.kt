/*
 * Describes one target as its image, a kind string and an optional rectangle.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatSearchTargetViewState(
    val id: String,
    val imageReference: ChatSearchImageReferenceViewState = ChatSearchImageReferenceViewState(),
    val kind: String,
    val rawRect: Rect? = null,
)
