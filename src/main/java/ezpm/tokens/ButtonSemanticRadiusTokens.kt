package ezpm.tokens

/**
 * 某个按钮语义下的小、中按钮半径集合。
 */
data class ButtonSemanticRadiusTokens(
    val small: RadiusStyleValueTokens?,
    val middle: RadiusStyleValueTokens?
)
