package ezpm.tokens

/**
 * 原子级分段控件 token owner 根对象。
 */
data class SegmentedControlTokens(
    val metrics: SegmentedControlMetrics
)
