/*
 * Holds the screen state for a text search: a title, a query, the result items and five flags for
 * paging, expansion, loading, error and empty pages. All eight values are copied in once and never
 * change. Equality compares every field, and the hash folds the same fields in the same order, so
 * equal states hash alike.
 */
package app.lambdas

import app.device.CommonUtils2
import ezpm.hashing.ListHashUtils
import app.helpers.CommonHelpers
import ezpm.interaction.ViewState
import app.text2.Helpers
import unnamed.CommonUtils2 as HashUtils

class TextSearchResultViewState(
    title: String, query: String, items: List<*>, hasMore: Boolean,
    expanded: Boolean, isLoading: Boolean,
    showPageError: Boolean, showPageEmpty: Boolean
) : ViewState {


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextSearchResultViewState) {
            return false
        }
        val otherState = other
        // Fields are checked in declaration order, and the first mismatch returns false; items
        // uses List equality, so two lists with equal elements in the same order match.
        if (title != otherState.title) {
            return false
        }
        if (query != otherState.query) {
            return false
        }
        if (items != otherState.items) {
            return false
        }
        if (hasMore != otherState.hasMore) {
            return false
        }
        if (expanded != otherState.expanded) {
            return false
        }
        if (isLoading != otherState.isLoading) {
            return false
        }
        if (showPageError != otherState.showPageError) {
            return false
        }
        if (showPageEmpty != otherState.showPageEmpty) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each following step hands the running result, the multiplier 31 and one field to a
        // helper, in the order equals uses. The last field is added without a further multiply.
        var result = title.hashCode() * 31
        result = CommonHelpers.hashStringTimes(result, 31, query)
        result = ListHashUtils.hashWithList(result, 31, items)
        result = HashUtils.hashBoolCombine(result, 31, hasMore)
        result = HashUtils.hashBoolCombine(result, 31, expanded)
        result = HashUtils.hashBoolCombine(result, 31, isLoading)
        result = HashUtils.hashBoolCombine(result, 31, showPageError)
        return showPageEmpty.hashCode() + result
    }

    override fun toString(): String {
        val title = title
        val query = query
        val items: List<*> = items
        val hasMore = hasMore
        val expanded = expanded
        val isLoading = isLoading
        val showPageError = showPageError
        val showPageEmpty = showPageEmpty
        // The prefix runs through the items label, then items and the flags are appended so the
        // text lists all eight fields in declaration order and ends with ")".
        val bldr =
            CommonUtils2.concatFiveStrings("TextSearchResultViewState(title=", title, ", query=", query, ", items=")
        bldr.append(items)
        bldr.append(", hasMore=")
        bldr.append(hasMore)
        bldr.append(", expanded=")
        Helpers.appendBooleans(bldr, expanded, ", isLoading=", isLoading, ", showPageError=")
        return CommonUtils2.buildBoolString(bldr, showPageError, ", showPageEmpty=", showPageEmpty, ")")
    }

    /**
     * All eight properties are read-only and are set once in init from the constructor parameters
     * of the same names.
     */
    val title: String
    val query: String
    val items: List<*>
    val hasMore: Boolean
    val expanded: Boolean
    val isLoading: Boolean
    val showPageError: Boolean
    val showPageEmpty: Boolean

    init {
        this.title = title
        this.query = query
        this.items = items
        this.hasMore = hasMore
        this.expanded = expanded
        this.isLoading = isLoading
        this.showPageError = showPageError
        this.showPageEmpty = showPageEmpty
    }

}
