package ezpm.tokens

/**
 * 各按钮视觉 owner 的半径 token 集合。
 */
data class ButtonRadiusTokens(
    val primary: ButtonSemanticRadiusTokens,
    val tertiary: ButtonSemanticRadiusTokens,
    val ghost: ButtonSemanticRadiusTokens,
    val text: ButtonSemanticRadiusTokens,
    val floating: ButtonSemanticRadiusTokens,
    val verticalIconText: ButtonSemanticRadiusTokens
)
