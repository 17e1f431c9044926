/*
 * Resolves algorithms by id; requireAlgorithm turns a null result into IllegalStateException
 * carrying the id.
 */
package app.strings

abstract class AlgorithmResolver {
    abstract fun findAlgorithm(id: AlgorithmId): Algorithm?

    fun requireAlgorithm(id: AlgorithmId): Algorithm {
        return checkNotNull(findAlgorithm(id)) { "Algorithm not found: $id" }
    }
}
