/*
 * Handles the search overlay's requests. execute switches on the request kind to pick the active
 * group, flip the collapsed flag, clear history or favorites, or take a picked item. Each state
 * change goes through searchStore.updateOverlay with copy, so a step replaces only the fields it
 * names. Picking an item is the only step that touches the composer draft. preload fills both
 * lists from LoadSearchOverlayUseCase.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import ezpm.chat.params.SearchOverlayFlowParams

import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.SearchOverlayGroup
import hik.business.os.aichatviewmodel.useCase.request.SearchOverlayFlowParams.Kind

internal class SearchOverlayFlowUseCase(
    dispatcher: CoroutineDispatcher,
    private val composerStore: AIChatComposerStore,
    internal val searchStore: AIChatSearchStore,
    private val loadSearchOverlayUseCase: LoadSearchOverlayUseCase,
    private val clearSearchHistoryUseCase: ClearSearchHistoryUseCase,
    private val clearFavoriteSearchItemsUseCase: ClearFavoriteSearchItemsUseCase,
) : BaseUseCase<SearchOverlayFlowParams, Any>(dispatcher) {
    suspend fun preload() {
        val dto = loadSearchOverlayUseCase(Unit)
        // Replaces both lists; the active group and the collapse flag are kept.
        searchStore.updateOverlay { it.copy(overlay = dto.overlay) }
    }

    /**
     * The clear use case runs first and the list is emptied only after it returns. If that call
     * throws, the store still holds the history.
     */
    suspend fun clearHistory() {
        clearSearchHistoryUseCase(Unit)
        searchStore.updateOverlay { dto -> dto.copy(overlay = dto.overlay.copy(historyItems = emptyList())) }
    }

    /**
     * This follows the same order as clearHistory but for the favorites list; history is left
     * untouched.
     */
    suspend fun clearFavorites() {
        clearFavoriteSearchItemsUseCase(Unit)
        searchStore.updateOverlay { dto -> dto.copy(overlay = dto.overlay.copy(favoriteItems = emptyList())) }
    }

    /**
     * Only SelectItem returns a non-empty string; every other kind returns "".
     */
    override suspend fun execute(params: SearchOverlayFlowParams): Any =
        when (params.kind) {
            Kind.ShowHistory -> {
                searchStore.updateOverlay { dto -> dto.copy(activeGroup = SearchOverlayGroup.History) }
                ""
            }

            Kind.ShowFavorites -> {
                searchStore.updateOverlay { dto -> dto.copy(activeGroup = SearchOverlayGroup.Favorites) }
                ""
            }

            // The trend tab of another version has no group here (SearchOverlayGroup holds History
            // and Favorites); the third request the view model sends is the collapse toggle.
            Kind.ToggleCollapse -> {
                // This flips whatever value the store holds when the update runs, so two toggles
                // in a row give back the starting state.
                searchStore.updateOverlay { dto -> dto.copy(isCollapsed = !dto.isCollapsed) }
                ""
            }

            Kind.ClearHistory -> {
                clearHistory()
                ""
            }

            Kind.ClearFavorites -> {
                clearFavorites()
                ""
            }

            Kind.SelectItem -> {
                // Surrounding whitespace is dropped, so "  cats " becomes "cats" for both the
                // draft and the return value.
                val query = params.itemText.trim()
                // A blank item returns "" and leaves the draft as it was.
                if (query.isNotEmpty()) composerStore.setDraftText(query)
                query
            }
        }
}
