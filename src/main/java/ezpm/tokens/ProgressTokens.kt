/*
 * Wraps ProgressMetrics in a one-field immutable data class, compared by value.
 */
package ezpm.tokens

data class ProgressTokens(
    val metrics: ProgressMetrics
)
