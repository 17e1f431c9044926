/*
 * Immutable state of a search result page: title, query, items, and paging, loading, error and
 * empty flags.
 */
package app.chat.state

import ezpm.interaction.ViewState

data class NormalPersonSearchResultViewState(
    val title: String,
    val query: String,
    val items: List<Any?>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean,
) : ViewState
