/*
 * Wraps one SliderMetrics value; equality, hashing and copy depend on it alone.
 */
package ezpm.tokens

data class SliderTokens(
    val metrics: SliderMetrics,
)
