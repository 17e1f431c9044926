/*
 * Pairs outline and filled tag styles, each reusing ButtonSemanticColorTokens.
 */
package ezpm.tokens

data class TagColorTokens(
    val outline: ButtonSemanticColorTokens,
    val filled: ButtonSemanticColorTokens
)
