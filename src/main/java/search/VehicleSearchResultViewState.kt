/*
 * One immutable snapshot of the search result screen; data-class copy() derives each following
 * state.
 */
package search

import ezpm.interaction.ViewState

data class VehicleSearchResultViewState(
    val title: String,
    val query: String,
    val vehicles: List<VehicleInfo>,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean
) : ViewState
