/*
 * Feeds each event from the chat composer view model's event flow into a
 * QuickSearchEventCollector, which is built from the quick-search visibility state, the quick
 * search panel view model, the latest composer event callback and the mutable attachment panel
 * flag.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ezpm.aichat2.QuickSearchEventCollector
import chat.composer.state.ComposerEffect as ChatComposerEvent
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel

/**
 * Collects composer events
 */
suspend fun collectComposerEvents(chatComposerViewModel: ChatComposerViewModel, latestQuickSearchVisible: State<Boolean>, quickSearchPanelViewModel: QuickSearchPanelViewModel, latestComposerEvent: State<(ChatComposerEvent) -> Unit>, isAttachmentPanelExpanded: MutableState<Boolean>) {
    // collect suspends the caller until the flow ends or the coroutine is cancelled.
    chatComposerViewModel.event.collect(QuickSearchEventCollector(latestQuickSearchVisible, quickSearchPanelViewModel, latestComposerEvent, isAttachmentPanelExpanded))
}
