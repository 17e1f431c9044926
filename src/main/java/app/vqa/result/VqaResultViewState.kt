package app.vqa.result

import ezpm.interaction.ViewState

/**
 * VQA result screen state.
 * VQA 结果页状态。
 */
data class VqaResultViewState(
    val title: String = "",
    val summary: String = "",
    val allEvents: List<VqaEventItemViewState> = emptyList(),
    val isBottomSheetVisible: Boolean = false,
    val isLoading: Boolean = false,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false
) : ViewState
