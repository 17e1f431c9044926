/*
 * Routes the chat main view model's event flow into an InterruptEventCollector that holds the
 * latest main event callback.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.State
import app.chat.providers.AbstractEntityAdapter
import app.resourceselector.InterruptEventCollector
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel

/**
 * Collects main chat events
 */
suspend fun collectMainEvents(chatMainViewModel: ChatMainViewModel, latestMainEvent: State<(AbstractEntityAdapter) -> Unit>) {
    // collect suspends the caller until the flow ends or the coroutine is cancelled.
    chatMainViewModel.event.collect(InterruptEventCollector(latestMainEvent, 2))
}
