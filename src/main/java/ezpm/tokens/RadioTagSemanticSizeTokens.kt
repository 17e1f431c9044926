/*
 * Holds a small and a middle size set for one radio tag style.
 */
package ezpm.tokens

data class RadioTagSemanticSizeTokens(
    val small: RadioTagStateSizeTokens,
    val middle: RadioTagStateSizeTokens
)
