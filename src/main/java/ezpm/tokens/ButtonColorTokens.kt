/*
 * Groups six ButtonSemanticColorTokens sets, one per button variant, so data-class equality
 * compares all six at once.
 */
package ezpm.tokens

data class ButtonColorTokens(
    val primary: ButtonSemanticColorTokens,
    val tertiary: ButtonSemanticColorTokens,
    val ghost: ButtonSemanticColorTokens,
    val text: ButtonSemanticColorTokens,
    val floating: ButtonSemanticColorTokens,
    val verticalIconText: ButtonSemanticColorTokens
)
