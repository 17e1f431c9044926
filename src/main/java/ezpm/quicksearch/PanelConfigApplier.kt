/*
 * Builds a reducer that writes panel configuration texts and the tab list onto a quick-search
 * panel state, leaving summary, loading and visibility as they were.
 */
package ezpm.quicksearch

import hik.business.os.aichatviewmodel.entity.ChatPresentationQuickSearchPanelConfiguration

/**
 * 将面板配置与标签列表写入快搜面板状态；两种模式的行为相同
 */
class PanelConfigApplier(
    val configuration: ChatPresentationQuickSearchPanelConfiguration?,

    val tabs: List<QuickSearchTabViewState>,

    val mode: Int,
) : (QuickSearchPanelViewState) -> QuickSearchPanelViewState {

    override
    /**
     * When the configuration or one of its fields is null, the default tab falls back to "person"
     * and both texts fall back to empty strings.
     */
    fun invoke(reducible: QuickSearchPanelViewState): QuickSearchPanelViewState = when(mode) {
        0  ->
          reducible
                .copy(defaultTabId = configuration?.defaultTabId ?: "person", actionTitleText = configuration?.actionTitleText ?: "", summaryPlaceholderText = configuration?.summaryPlaceholderText ?: "", tabs = tabs)
        else ->
          reducible.copy(defaultTabId = configuration?.defaultTabId ?: "person", actionTitleText = configuration?.actionTitleText ?: "", summaryPlaceholderText = configuration?.summaryPlaceholderText ?: "", tabs = tabs)
    }
}
