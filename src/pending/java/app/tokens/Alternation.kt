package app.tokens

class Alternation(
    grammars: List<Token>,
    ): Token(), TokenSource {

    override val tokenGrammars = mutableListOf<Token>()

    init {
        grammars.forEach {
            // Nested alternations are spliced in, so members stay flat and keep their order.
            if (it is Alternation) {
                tokenGrammars.addAll(it.tokenGrammars)
            } else tokenGrammars.add(it)
        }
    }

}
