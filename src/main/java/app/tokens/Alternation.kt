/*
 * Alternative of token grammars that flattens nested alternatives into one list, e.g. [a,
 * Alternation([b, c])] becomes [a, b, c].
 */
package app.tokens

class Alternation(
    grammars: List<Token>,
    ): Token(), TokenSource {

    val tokenGrammars = mutableListOf<Token>()

    override fun getTokens(): List<Token> = tokenGrammars

    init {
        grammars.forEach {
            if (it is Alternation) {
                tokenGrammars.addAll(it.tokenGrammars)
            } else tokenGrammars.add(it)
        }
    }

}
