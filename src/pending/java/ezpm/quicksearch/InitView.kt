package ezpm.quicksearch

import ezpm.params.Parameters

/**
 * Equality and hash defer entirely to Parameters, so two inits with equal parameters count as the
 * same intent.
 */
class InitView(val params: Parameters) : QuickSearchIntent() {

    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is InitView) return false

        val that: InitView = other

        if (this.params != (that.params)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int =
      params.hashCode()

    override
    fun toString(): String =
      "InitView(params=" + params + ")"
}
