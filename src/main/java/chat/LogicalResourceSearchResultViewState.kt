/*
 * Holds the immutable screen state for a search result page: its text, groups, paging, loading,
 * error and empty flags.
 */
package chat

import ezpm.interaction.ViewState

data class LogicalResourceSearchResultViewState(
    val title: String,
    val query: String,
    val groups: List<*>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean
) : ViewState
