package ezpm.tokens

/**
 * Input 颜色语义集合
 */
data class InputColorTokens(
    val container: InputContainerColorTokens,
    val text: InputTextColorTokens,
    val icon: InputIconColorTokens
)
