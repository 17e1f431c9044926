/*
 * Replays each submitted query from a flow into the chat composer: it passes the query text to one
 * view-model intent, fires a second, then hands the event to the current callback if one is set.
 */
package ezpm.aichat2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import ezpm.quicksearch.SubmitQuery
import app.search.SubmitSearch
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

/**
 * Lambda collector for ChatComposer flows.
 */
class ChatComposerCollector(
    val callbackState: State<Function1<Any?, Unit>?>,
    val viewModel: ChatComposerViewModel,
    val switch: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Zero expects SubmitQuery events and any other value expects SubmitSearch; a mismatched
        // event throws ClassCastException.
        when (switch) {
            0 -> {
                val event = value as SubmitQuery
                val onComposerTextChanged = ChatIntentCallback(viewModel, 2)
                val onComposerSubmit = ChatComposerIntentAction(viewModel, 5)
                onComposerTextChanged.invoke(event.queryText)
                onComposerSubmit.invoke()

                // The callback is read at each emit, so a replaced callback applies to the next
                // event, and null skips it.
                callbackState.value?.invoke(event)
            }
            else -> {
                val event = value as SubmitSearch
                val onComposerTextChanged = ChatIntentCallback(viewModel, 3)
                val onComposerSubmit = ChatComposerIntentAction(viewModel, 6)
                onComposerTextChanged.invoke(event.queryText)
                onComposerSubmit.invoke()

                callbackState.value?.invoke(event)
            }
        }
    }
}
