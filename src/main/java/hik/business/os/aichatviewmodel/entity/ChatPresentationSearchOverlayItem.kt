/*
 * Pairs an id with display text for one search overlay entry.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationSearchOverlayItem(
    val id: String,
    val text: String
)
