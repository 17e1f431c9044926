package ezpm.selector

/**
 * 打开资源选择器事件。
 */
data class OpenSelector(
    val interactionId: String = "",
    val selectorType: String = "",
) : InteractionEvent()
