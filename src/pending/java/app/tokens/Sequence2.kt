package app.tokens

class Sequence2(grammars: List<Token>) : Token(), TokenSource {

    override val tokenGrammars = mutableListOf<Token>()

    init {
        grammars.forEach {
            // Nested sequences are spliced in, keeping order, so a (b c) becomes a b c.
            if (it is Sequence2) {
                tokenGrammars.addAll(it.tokenGrammars)
            } else tokenGrammars.add(it)
        }
    }

}
