package ezpm.tokens

/**
 * Tabs component tokens.
 */
data class TabsTokens(
    val metrics: TabsMetrics
)
