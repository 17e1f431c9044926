package ezpm.chat

import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState
import hik.business.os.aichatviewmodel.entity.ChatPresentationSearchOverlayItem

/**
 * Puts the item at the head of the search history, drops older entries with the
 * same text and keeps at most maxHistoryItemCount items.
 */
class SearchHistoryUpdater(
    private val item: ChatPresentationSearchOverlayItem,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as AIChatSearchOverlayState).baseUpdate()

    private fun AIChatSearchOverlayState.baseUpdate(): AIChatSearchOverlayState {
        // Duplicates are matched by text alone. take binds to the filtered old entries, leaving
        // one slot for the new head: a maximum of 5 keeps 4 old entries. A maximum of 0 passes -1
        // and throws.
        val updatedHistory = listOf(item) + overlay.historyItems.filterNot { it.text == item.text }
            .take(overlay.maxHistoryItemCount - 1)
        return copy(
            overlay = overlay.copy(
                historyItems = updatedHistory,
            ),
        )
    }
}
