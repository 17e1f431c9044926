/*
 * Holds history and favorite overlay entries, both empty by default, plus a maxHistoryItemCount
 * value that defaults to 12.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationSearchOverlayState(
    val historyItems: List<ChatPresentationSearchOverlayItem> = emptyList(),
    val favoriteItems: List<ChatPresentationSearchOverlayItem> = emptyList(),
    val maxHistoryItemCount: Int = 12
)
