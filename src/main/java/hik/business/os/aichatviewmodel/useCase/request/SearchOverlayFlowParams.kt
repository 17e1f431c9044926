/*
 * Models the requests for the search history and favorites overlay as a sealed hierarchy. Five
 * data objects cover showing, toggling collapse and clearing, and SelectItem carries the chosen
 * overlay item. Because the hierarchy is sealed, a when over it can be checked for exhaustiveness.
 */
package hik.business.os.aichatviewmodel.useCase.request

import hik.business.os.aichatviewmodel.entity.ChatPresentationSearchOverlayItem as SearchOverlayItemViewEntityData

/**
 * AIChat搜索历史与收藏浮层请求参数定义。
 */
sealed class SearchOverlayFlowParams {

    /**
     * 显示搜索历史请求参数。
     */
    data object ShowHistory : SearchOverlayFlowParams()

    /**
     * 显示搜索收藏请求参数。
     */
    data object ShowFavorites : SearchOverlayFlowParams()

    /**
     * 切换搜索浮层展开或收起请求参数。
     */
    data object ToggleCollapse : SearchOverlayFlowParams()

    /**
     * 清空搜索历史请求参数。
     */
    data object ClearHistory : SearchOverlayFlowParams()

    /**
     * 清空搜索收藏请求参数。
     */
    data object ClearFavorites : SearchOverlayFlowParams()

    /**
     * 候选项请求参数。
     */
    data class SelectItem(
        val item: SearchOverlayItemViewEntityData
    ) : SearchOverlayFlowParams()

    /**
     * 搜索浮层请求类型。
     */
    enum class Kind {
        /**
         * Has the same six names in the same order as the subclasses; the enum has no payload, so
         * SelectItem's item is not part of it.
         */
        ShowHistory,
        ShowFavorites,
        ToggleCollapse,
        ClearHistory,
        ClearFavorites,
        SelectItem
    }

}
