package ezpm.text

/**
 * Something that can say in words what it expects or holds, for error and log messages (e.g.
 * "expected at most 4 digits").
 */
interface Describable {
    fun describe(): String
}
