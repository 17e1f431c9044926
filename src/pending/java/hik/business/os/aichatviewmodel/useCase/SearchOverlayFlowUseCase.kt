package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher as z

import ezpm.chat.params.SearchOverlayFlowParams

import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.useCase.request.SearchOverlayFlowParams.Kind

internal class SearchOverlayFlowUseCase(
    dispatcher: z,
    private val composerStore: AIChatComposerStore,
    internal val searchStore: AIChatSearchStore,
    private val loadSearchOverlayUseCase: LoadSearchOverlayUseCase,
    private val clearSearchHistoryUseCase: ClearSearchHistoryUseCase,
    private val clearFavoriteSearchItemsUseCase: ClearFavoriteSearchItemsUseCase,
) : BaseUseCase<SearchOverlayFlowParams, Any>(dispatcher) {
    suspend fun preload() {
        val dto = loadSearchOverlayUseCase(Unit)
        // Replaces the whole overlay state, including the selected tab and both lists.
        searchStore.updateOverlay { dto }
    }

    suspend fun clearHistory() {
        // The store is cleared only after this call returns; if it throws, the old history stays
        // visible.
        clearSearchHistoryUseCase(Unit)
        searchStore.updateOverlay { dto -> dto.copy(searchHistoryState = emptySearchHistoryBlockState()) }
    }

    suspend fun clearFavorites() {
        // Same order as clearHistory: favorites stay in the store if the clear call fails.
        clearFavoriteSearchItemsUseCase(Unit)
        searchStore.updateOverlay { dto -> dto.copy(searchFavoriteState = emptySearchFavoriteBlockState()) }
    }

    /**
     * Only OPEN_ITEM returns a non-empty string; every other kind returns "".
     */
    override suspend fun execute(params: SearchOverlayFlowParams): Any =
        when (params.kind) {
            Kind.SWITCH_TO_HISTORY -> {
                searchStore.updateOverlay { dto -> dto.copy(selectedTab = SearchSourceTab.HISTORY) }
                ""
            }

            Kind.SWITCH_TO_FAVORITES -> {
                searchStore.updateOverlay { dto -> dto.copy(selectedTab = SearchSourceTab.FAVORITES) }
                ""
            }

            Kind.SWITCH_TO_TREND -> {
                searchStore.updateOverlay { dto -> dto.copy(selectedTab = SearchSourceTab.TREND) }
                ""
            }

            Kind.CLEAR_HISTORY -> {
                clearHistory()
                ""
            }

            Kind.CLEAR_FAVORITES -> {
                clearFavorites()
                ""
            }

            Kind.OPEN_ITEM -> {
                // Whitespace-only text trims to "", which is returned and leaves the draft
                // unchanged.
                val query = params.itemText.trim()
                if (query.isNotEmpty()) composerStore.setDraftText(query)
                query
            }
        }
}
