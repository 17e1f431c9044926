package ezpm.tokens

/**
 * Equality and hashCode come from metrics, the only property.
 */
internal data class CheckboxTokens(
    val metrics: CheckboxMetrics,
)
