package ezpm.tokens

/**
 * 按钮尺寸语义状态集合
 */
data class ButtonSemanticSizeTokens(
    val small: ButtonStateSizeTokens,
    val middle: ButtonStateSizeTokens
)
