package ezpm.tokens

/**
 * 时间选择器控件 token owner 根对象。
 */
data class TimePickerTokens(
    val metrics: TimePickerMetrics
)
