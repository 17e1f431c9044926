/*
 * Wraps the switch's metrics as its token set.
 */
package ezpm.tokens

data class SwitchTokens(
    val metrics: SwitchMetrics
)
