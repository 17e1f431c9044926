/*
 * Collects the search overlay view model's event flow through the same ChatComposerCollector type
 * as quick search, with the latest SubmitSearch callback.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.State
import ezpm.aichat2.ChatComposerCollector
import app.search.SubmitSearch
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

/**
 * Collects search overlay events
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectSearchOverlayEvents(searchOverlayViewModel: SearchOverlayViewModel, latestSearchOverlayEvent: State<(SubmitSearch) -> Unit>, chatComposerViewModel: ChatComposerViewModel) {
    // This call passes 1 where the quick search collector passes 0; the callback state gets the
    // same unchecked cast.
    searchOverlayViewModel.event.collect(ChatComposerCollector(latestSearchOverlayEvent as State<((Any?) -> Unit)?>, chatComposerViewModel, 1))
}
