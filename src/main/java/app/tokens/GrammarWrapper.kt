/*
 * Token that holds a single other grammar unchanged.
 */
package app.tokens

class GrammarWrapper(
    val grammar: Token,
): Token()
