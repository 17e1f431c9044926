/*
 * Lists the three requests of the side quick-search panel as a sealed hierarchy: show it, dismiss
 * it, or apply a search mode together with the chosen knowledge-base ids.
 */
package hik.business.os.aichatviewmodel.useCase.request

/**
 * AIChat侧边快捷搜索面板请求参数定义。
 */
sealed class QuickSearchPanelFlowParams {

    /**
     * 显示快捷搜索面板请求参数。
     */
    data object Show : QuickSearchPanelFlowParams()

    /**
     * 关闭快捷搜索面板请求参数。
     */
    data object Dismiss : QuickSearchPanelFlowParams()

    /**
     * 选择快捷搜索项请求参数。
     */
    data class ApplySelection(
        val mode: KnowledgeBaseSearchMode,
        val selectedKnowledgeBaseIds: List<String>
    ) : QuickSearchPanelFlowParams()

    /**
     * 快捷搜索面板请求类型。
     */
    enum class Kind {
        /**
         * Has one constant per subclass, with the same names in the same order.
         */
        Show,
        Dismiss,
        ApplySelection
    }

}
