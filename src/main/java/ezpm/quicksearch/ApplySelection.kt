/*
 * Defines a quick-search intent carrying summary and query text, compared by value, so two
 * selections with identical texts are equal and hash alike.
 */
package ezpm.quicksearch

class ApplySelection(

         val summaryText: String,

         val queryText: String
) : QuickSearchIntent() {

    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ApplySelection) return false

        val that: ApplySelection = other

        if (this.summaryText != (that.summaryText)) {
            return false
        }

        if (this.queryText != (that.queryText)) {
            return false
        }

        return true
    }

    /**
     * Folds the summary first, then the query, so swapping the two texts usually changes the hash.
     */
    override fun hashCode(): Int =
      summaryText.hashCode() * 31 + queryText.hashCode()

    override
    fun toString(): String =
      "ApplySelection(summaryText=" + summaryText + ", queryText=" + queryText + ")"
}
