/*
 * Pairs a preview image with an optional target, which stays null unless given.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatSearchTargetPreviewViewState(
    val id: String,
    val imageReference: ChatSearchImageReferenceViewState = ChatSearchImageReferenceViewState(),
    val target: ChatSearchTargetViewState? = null,
)
