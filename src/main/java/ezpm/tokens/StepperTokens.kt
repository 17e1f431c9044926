/*
 * Wraps the stepper's metrics as its token set.
 */
package ezpm.tokens

data class StepperTokens(
    val metrics: StepperMetrics
)
