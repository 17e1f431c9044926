package hik.business.os.aichatviewmodel.entity

/**
 * AIChatSearchOverlayState
 *
 * @param[overlay] 搜索浮层状态
 * @param[activeGroup] 默认展开分组
 * @param[isCollapsed] 是否收起
 * @param[isAutoShowOnFocus] 是否聚焦自动展开
 */
data class AIChatSearchOverlayState(
    val overlay: ChatPresentationSearchOverlayState = ChatPresentationSearchOverlayState(),
    val activeGroup: SearchOverlayGroup = SearchOverlayGroup.History,
    val isCollapsed: Boolean = false,
    val isAutoShowOnFocus: Boolean = true,
)
