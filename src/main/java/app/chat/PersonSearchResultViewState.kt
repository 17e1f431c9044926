/*
 * Immutable snapshot of a paged person search screen, exposed as a ViewState.
 */
package app.chat

import ezpm.interaction.ViewState

/**
 * The loading, error and empty flags are independent; nothing here keeps them exclusive.
 */
data class PersonSearchResultViewState(
    val title: String,
    val query: String,
    val items: List<Any?>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean,
) : ViewState
