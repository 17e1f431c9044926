/*
 * Defines a view intent carrying submitted query text that equals, and hashes the same as, any
 * SubmitQuery with identical text.
 */
package ezpm.quicksearch

import ezpm.interaction.ViewIntent

/**
 * Implements ViewIntent directly, unlike ApplySelection and InitView, which extend
 * QuickSearchIntent.
 */
class SubmitQuery(val queryText: String) : ViewIntent {

    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SubmitQuery) return false

        val that: SubmitQuery = other

        if (this.queryText != (that.queryText)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int =
      queryText.hashCode()

    override
    fun toString(): String =
      "SubmitQuery(queryText=" + queryText + ")"
}
