/*
 * Wraps BadgeMetrics in a one-field data class, so instances compare by value.
 */
package ezpm.tokens

data class BadgeTokens(
    val metrics: BadgeMetrics
)
