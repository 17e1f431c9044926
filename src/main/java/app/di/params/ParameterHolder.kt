package app.di.params

import kotlin.reflect.KClass

/**
 * Hands out values in order by type; index tracks the next value to try.
 */
open class ParameterHolder(val values: MutableList<Any?> = mutableListOf()) {

    private var index: Int = 0

    /**
     * Returns the value at the current index if it is an instance of [kClass],
     * otherwise the first value that is
     */
    open fun <T : Any> getFirstMatching(kClass: KClass<*>): T? {
        if (values.isEmpty()) return null

        // index never moves past lastIndex, so the last matching value keeps being returned.
        // Example: [1, "a"] asked for Int returns 1 and index becomes 1. A second Int request sees
        // "a" and falls back to 1.
        val current = values[index]
        var bestMatch: T? = if (kClass.isInstance(current)) {
            current as T
        } else null

        // Increment counter if we didn't use the last value
        if (bestMatch != null && index < values.lastIndex) index++

        if (bestMatch == null) {
            // The fallback search never moves index.
            bestMatch = values.firstOrNull { kClass.isInstance(it) } as? T
            if (bestMatch == null) return null
        }

        return bestMatch
    }

    /**
     * Equality and hash depend only on values, not on index.
     */
    final override fun equals(other: Any?): Boolean = (this === other) || (other is ParameterHolder && values == other.values && null == null)
    final override fun hashCode() = 31 * (values.hashCode())
    final override fun toString() = "DefinitionParameters${values.toList()}"
}
