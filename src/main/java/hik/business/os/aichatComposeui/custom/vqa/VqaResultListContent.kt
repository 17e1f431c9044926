/*
 * Builds the items of the bottom sheet's lazy list: one row for each event in the current view
 * state, keyed by the event's unique id. A click on a row is sent to the view model as
 * EventClicked, tagged with the bottom-sheet source.
 */
package hik.business.os.aichatComposeui.custom.vqa

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.vqa.result.EventClicked
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultViewState
import app.viewmodel.bridge.resultEventRow
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.VqaClickSource

/**
 * VQA 结果列表：事件列表内容
 */
class VqaResultListContent(
    private val viewState: State<ResultViewState>,
    private val viewModel: BaseVqaResultViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This is read from the holder on every invocation, so a rebuilt list includes pages
        // loaded since the last build.
        val events = viewState.value.allEvents
        // Stable keys keep each row's state tied to its event when new pages are appended.
        scope.items(
            events,
            key = EventItemViewState::uniqueId
        ) { event ->
            // This list is the bottom sheet's, so a click is reported with that source.
            resultEventRow(event) {
                viewModel.handleIntent(EventClicked(event.eventId, VqaClickSource.BottomSheet))
            }
        }
    }
}
