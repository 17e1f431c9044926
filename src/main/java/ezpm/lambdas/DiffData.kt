package ezpm.lambdas

data class DiffData(
    val removed: List<Any?>,
    val added: List<Any?>
) {
    /**
     * An empty diff: nothing removed and nothing added.
     */
    constructor() : this(emptyList(), emptyList())
}
