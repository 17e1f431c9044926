/*
 * Collects the quick search panel view model's event flow through a ChatComposerCollector, which
 * is given the latest SubmitQuery callback and the chat composer view model.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.State
import ezpm.aichat2.ChatComposerCollector
import ezpm.quicksearch.SubmitQuery
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel

/**
 * Collects quick search events
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectQuickSearchEvents(quickSearchPanelViewModel: QuickSearchPanelViewModel, latestQuickSearchEvent: State<(SubmitQuery) -> Unit>, chatComposerViewModel: ChatComposerViewModel) {
    // The callback state is cast to the collector's untyped parameter type; generics are erased,
    // so the cast is unchecked and the annotation hides that warning.
    quickSearchPanelViewModel.event.collect(ChatComposerCollector(latestQuickSearchEvent as State<((Any?) -> Unit)?>, chatComposerViewModel, 0))
}
