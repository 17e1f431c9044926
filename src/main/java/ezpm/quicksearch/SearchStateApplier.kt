/*
 * Builds a reducer that copies fields from an AIChatSearchState onto a view state chosen by mode.
 * It reads the quick-search summary and visibility, or the overlay's focus, group, collapse and
 * item lists.
 */
package ezpm.quicksearch

import app.search.SearchOverlayItemViewState
import app.search.SearchOverlayViewState
import hik.business.os.aichatviewmodel.entity.AIChatSearchState

/**
 * 模式 0 同步快搜面板状态，其他模式同步搜索浮层状态
 */
class SearchStateApplier(
    val state: AIChatSearchState,

    val mode: Int,
) : (Any) -> Any {

    override
    /**
     * Mode 0 requires a QuickSearchPanelViewState and any other mode requires a
     * SearchOverlayViewState. Passing the other type throws ClassCastException at the cast.
     */
    fun invoke(reducible: Any): Any = when(mode) {
        0  -> {

            val panelState: QuickSearchPanelViewState = reducible as QuickSearchPanelViewState
            panelState
                  .copy(
                    summaryText = state.quickSearch.summaryText,
                    isVisible = state.quickSearch.isVisible
                  )
        }
        else -> {

            val overlayState: SearchOverlayViewState = reducible as SearchOverlayViewState
            // Maps history and favorite entries to SearchOverlayItemViewState by id and text, and
            // stores the active group as its rawValue.
            overlayState
                  .copy(isAutoShowOnFocus = state.overlay.isAutoShowOnFocus, activeGroup = state.overlay.activeGroup.rawValue, isCollapsed = state.overlay.isCollapsed, historyItems = state.overlay.overlay.historyItems.map { SearchOverlayItemViewState(it.id, it.text) }, favoriteItems = state.overlay.overlay.favoriteItems.map { SearchOverlayItemViewState(it.id, it.text) })
        }
    }
}
