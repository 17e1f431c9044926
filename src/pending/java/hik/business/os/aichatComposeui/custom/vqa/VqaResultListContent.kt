package hik.business.os.aichatComposeui.custom.vqa

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultViewState
import ezpm.vqaui.VqaEventListItem
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel

/**
 * VQA 结果列表：事件列表内容
 */
class VqaResultListContent(
    private val viewState: State<ResultViewState>,
    private val viewModel: BaseVqaResultViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val events = viewState.value.allEvents
        // Items are keyed by uniqueId so rows keep their state as pages append; keys must be
        // unique or LazyColumn throws.
        scope.items(
            events,
            key = EventItemViewState::uniqueId
        ) { event ->
            VqaEventListItem(event, viewModel)
        }
    }
}
