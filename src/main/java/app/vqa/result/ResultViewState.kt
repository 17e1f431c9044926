package app.vqa.result

import ezpm.interaction.ViewState

/**
 * State of the VQA result card and its list: the first three events show until it is expanded.
 */
data class ResultViewState(
    val title: String = "",
    val summary: String = "",
    val allEvents: List<EventItemViewState> = emptyList(),
    val isExpanded: Boolean = false,
    val isBottomSheetVisible: Boolean = false,
    val isLoading: Boolean = false,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false
) : ViewState
