/*
 * Keeps the AI chat search state and offers narrowed updates. Each method rewrites one nested
 * slice of the state through the base store's update and copies the other slice over unchanged.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * AIChatSearchStore
 *
 * @param[initialState] 初始化状态
 */
internal class AIChatSearchStore(initialState: AIChatSearchState = AIChatSearchState()) :
    AbstractAIChatStore<AIChatSearchState>(initialState) {
    /**
     * 更新快捷搜索
     *
     * @return[Unit][Unit]
     */
    fun updateQuickSearch(reducer: (AIChatQuickSearchState) -> AIChatQuickSearchState) {
        // The reducer sees only the current quick search slice, and copy keeps the overlay slice
        // as it was.
        update { it.copy(quickSearch = reducer(it.quickSearch)) }
    }

    /**
     * 更新搜索浮层状态
     *
     * @return[Unit][Unit]
     */
    fun updateOverlay(reducer: (AIChatSearchOverlayState) -> AIChatSearchOverlayState) {
        // Same pattern for the overlay slice; the quick search slice passes through untouched.
        update { it.copy(overlay = reducer(it.overlay)) }
    }

    /**
     * 设置聚焦自动展开
     *
     * @return[Unit][Unit]
     */
    fun setAutoShowOnFocus(enabled: Boolean) {
        // Routes through updateOverlay, so the overlay, active group and collapsed flag keep their
        // current values.
        updateOverlay { it.copy(isAutoShowOnFocus = enabled) }
    }
}
