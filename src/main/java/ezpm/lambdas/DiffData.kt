/*
 * Pairs a diff's removed and added items; defaults to empty lists.
 */
package ezpm.lambdas

data class DiffData<T>(
    val removed: List<T>,
    val added: List<T>
) {
    constructor() : this(emptyList(), emptyList())
}
