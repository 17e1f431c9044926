package hik.business.os.aichatviewmodel.entity

import ezpm.identity.Identifiable

/**
 * AIChatSearchState
 *
 * @param[id] 状态标识
 * @param[quickSearch] 快捷搜索状态
 * @param[overlay] 搜索浮层状态
 */
data class AIChatSearchState(
    override val id: String = "ai_chat_search_state",
    val quickSearch: AIChatQuickSearchState = AIChatQuickSearchState(),
    val overlay: AIChatSearchOverlayState = AIChatSearchOverlayState(),
) : Identifiable {
}
