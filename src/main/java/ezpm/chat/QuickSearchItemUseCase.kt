/*
 * Turns typed text into a quick-search overlay item, or null when the input is empty or only
 * whitespace.
 */
package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import ezpm.search.SearchOverlayProvider
import kotlinx.coroutines.CoroutineDispatcher
import hik.business.os.aichatviewmodel.entity.ChatPresentationSearchOverlayItem

class QuickSearchItemUseCase(
    dispatcher: CoroutineDispatcher,
    private val searchOverlayProvider: SearchOverlayProvider,
) : BaseUseCase<String, ChatPresentationSearchOverlayItem?>(dispatcher) {

    override suspend fun execute(text: String): ChatPresentationSearchOverlayItem? {
        // Trimming first means "  cars " yields "cars", and whitespace-only input counts as empty.
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            return null
        }
        // Both constructor arguments get the same trimmed text.
        return ChatPresentationSearchOverlayItem(trimmed, trimmed)
    }
}
