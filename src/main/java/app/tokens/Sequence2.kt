/*
 * Sequence of token grammars; nested Sequence2 operands are spliced in, while other kinds,
 * alternatives included, stay single entries.
 */
package app.tokens

class Sequence2(grammars: List<Token>) : Token(), TokenSource {

    val tokenGrammars = mutableListOf<Token>()

    override fun getTokens(): List<Token> = tokenGrammars

    init {
        grammars.forEach {
            if (it is Sequence2) {
                tokenGrammars.addAll(it.tokenGrammars)
            } else tokenGrammars.add(it)
        }
    }

}
