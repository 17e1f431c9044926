/*
 * Asks each provider in list order and returns the first non-null match, or null when none
 * matches.
 */
package app.strings

class ListAlgorithmResolver(val providers: List<AlgorithmResolver>) : AlgorithmResolver() {
    override fun findAlgorithm(id: AlgorithmId) = providers.firstNotNullOfOrNull { it.findAlgorithm(id) }
}
