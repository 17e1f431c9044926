package hik.business.os.aichatviewmodel.entity

/**
 * AIChatQuickSearchState
 *
 * @param[summaryText] 输入框摘要文本
 * @param[isVisible] 是否可见
 */
data class AIChatQuickSearchState(
    val summaryText: String = "",
    val isVisible: Boolean = false,
)
