package ezpm.arcpush

import app.common.observable.Condition

/**
 * Holds when the actual flag equals the expected one.
 */
class BooleanEqualityCondition(val actual: Boolean?, val expected: Boolean) : Condition {
    /**
     * A null actual never equals expected, so the condition is false.
     */
    override fun value(): Boolean = actual == expected
}
