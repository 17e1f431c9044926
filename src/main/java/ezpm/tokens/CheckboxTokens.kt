/*
 * Wraps one CheckboxMetrics value; equality, hashing and copy depend on it alone.
 */
package ezpm.tokens

data class CheckboxTokens(
    val metrics: CheckboxMetrics,
)
