/*
 * Splits radio tag size sets by tag style: linear or filled.
 */
package ezpm.tokens

data class RadioTagSizeTokens(
    val linearTag: RadioTagSemanticSizeTokens,
    val filledTag: RadioTagSemanticSizeTokens
)
