package ezpm.tokens

/**
 * 按钮尺寸语义集合
 */
data class ButtonSizeTokens(
    val primary: ButtonSemanticSizeTokens,
    val tertiary: ButtonSemanticSizeTokens,
    val ghost: ButtonSemanticSizeTokens,
    val text: ButtonSemanticSizeTokens,
    val floating: ButtonSemanticSizeTokens,
    val verticalIconText: ButtonSemanticSizeTokens
)
