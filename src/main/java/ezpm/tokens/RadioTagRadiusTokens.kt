/*
 * Pairs ButtonSemanticRadiusTokens for the linear and filled radio tag styles.
 */
package ezpm.tokens

data class RadioTagRadiusTokens(
    val linearTag: ButtonSemanticRadiusTokens,
    val filledTag: ButtonSemanticRadiusTokens
)
