/*
 * Renders a chat message of the "video_vqa_ui" type as a result card, plus a modal bottom sheet
 * that lists all of its events. Each message id and payload pair gets its own view model from
 * Koin. That view model's state drives the card, the sheet's visibility and the list, and its
 * event flow is forwarded to the caller's onAction. The sheet opens and closes through the view
 * model, and a local flag mirrors its visibility. While the sheet is open, scrolling near the end
 * requests the next page; while it is closed, and on lifecycle creation, related resources are
 * requested for the first three events.
 */
package hik.business.os.aichatComposeui.custom.vqa

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import app.viewmodel.bridge.resultCardContent
import app.viewmodel.bridge.resultCardEmptyContent
import app.vqa.result.EventClicked
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.VqaClickSource
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * video_vqa_ui 消息的 Compose UI 渲染器
 *
 * 渲染结果卡片，事件列表在底部弹窗中展示（BaseVqaResultViewModel）。
 * 每条消息持有独立的 ViewModel 实例。
 */
object VqaResultContentRenderer : ChatBlockRenderer {
    override val type: String = "video_vqa_ui"

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit
    ) {
        // 以 customPayloadJson 为参数，从 Koin 获取该消息的 ViewModel 实例
        val viewId = message.id
        // Keyed on the id and the payload, so a changed payload builds a new view model. A null
        // payload is replaced by an empty string before it is passed.
        val viewModel = remember(message.id, message.customPayloadJson) {
            GlobalContext.get().get<BaseVqaResultViewModel>(
                parameters = { parametersOf(message.customPayloadJson ?: "") }
            )
        }

        // The State holder is kept as well as the delegated value, so the sheet's list content can
        // read the current events whenever it is rebuilt.
        val viewStateHolder = viewModel.viewState.collectAsState()
        val viewState by viewStateHolder

        // The event collector below runs for a long time; reading through this always calls the
        // newest onAction without restarting that collector.
        val latestOnAction by rememberUpdatedState(onAction)
        val configuration = LocalConfiguration.current

        // 事件列表弹窗高度为屏幕高度的 90%
        val maxSheetHeightDp = (configuration.screenHeightDp * 0.9f)
        // For example, a screen 800dp high gives a sheet 720dp high.
        val defaultSheetHeightDp = maxSheetHeightDp.dp
        // Reset to false whenever the message id changes.
        var showBottomSheet by remember(viewId) { mutableStateOf(false) }
        // Remembered outside the sheet, so the scroll position survives closing and reopening the
        // sheet.
        val bottomSheetListState = rememberLazyListState()

        val lifecycleOwner = LocalLifecycleOwner.current

        //自动加载更多逻辑
        //当列表滑动到最后三个item，并且此时有showBottomSheet状态 ，则请求加载下一页事件
        //弹窗关闭时，为前三个事件加载关联资源
        LaunchedEffect(showBottomSheet, viewState.allEvents.size) {
            // The effect restarts when new events arrive. That rebuilds the snapshotFlow and
            // resets distinctUntilChanged, so a list still at its end can trigger another load.
            if (showBottomSheet) {
                snapshotFlow {
                    val listState = bottomSheetListState
                    val layoutInfo = listState.layoutInfo

                    if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
                        // For example, with 20 events this becomes true once the last visible
                        // index reaches 17.
                        layoutInfo.visibleItemsInfo.last().index >= viewState.allEvents.size - 3
                    } else {
                        // Before the list has laid out any item, it is not treated as near the
                        // end.
                        false
                    }
                }
                    .distinctUntilChanged()
                    .collect {
                        // Only the switch to "near the end" matters; leaving the end does nothing.
                        if (!it) {
                            return@collect
                        }
                        // 当需要加载更多、未在加载中、有更多数据时，触发加载
                        if (!viewModel.isLoadingMore && viewModel.hasMoreData) {
                            viewModel.loadMoreEvents()
                        }
                    }
            }
            else {
                // This runs on first composition, after the sheet closes, and on every change in
                // event count while the sheet is closed. With fewer than three events, all of them
                // are taken; with none, an empty list is passed.
                val visibleEvents = viewState.allEvents.take(3)

                visibleEvents.map { it.eventId }.let {
                    viewModel.loadRelatedResources(it)
                }
            }
        }

        //生命周期控制，创建时加载关联资源
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    // The callback runs outside composition, so it reads the flow's current value
                    // instead of the composed snapshot.
                    val localCopy = viewModel.viewState.value

                    val eventIds = localCopy.allEvents.take(3).map {
                        it.eventId
                    }
                    viewModel.loadRelatedResources(eventIds)
                }
            }
            // A lifecycle registry replays past events to a newly added observer. If the owner is
            // already created, ON_CREATE arrives right after this call.
            lifecycleOwner.lifecycle.addObserver(observer)

            // Because the effect is keyed on the owner, a new owner removes this observer and
            // registers a fresh one.
            ObserverDisposeResult(
                owner = lifecycleOwner,
                observer = observer
            )
        }

        // Restarts only when the view model or the payload changes.
        LaunchedEffect(viewModel, message.customPayloadJson) {
            viewModel.event.collect { latestOnAction(it) }
        }

        LaunchedEffect(viewState.isBottomSheetVisible) {
            // The view model holds the real visibility; a dismissal goes through hideBottomSheet
            // and comes back here.
            showBottomSheet = viewState.isBottomSheetVisible
        }

        // With no events, only the view state's title is shown, as a placeholder.
        if (viewState.allEvents.isNotEmpty()) {
            //显示结果卡片
            resultCardContent(
                //查看更多事件的按钮文本
                StringRes2.localize("kOSCVGViewMore"),
                viewState,
                { viewModel.handleIntent(EventClicked(it.eventId, VqaClickSource.Preview)) },
                { viewModel.showBottomSheet() }
            )
        } else {
            //显示占位文本
            resultCardEmptyContent(viewState.title)
        }

        if (showBottomSheet) {
            // Created inside the condition, so each opening starts with a fresh state; skipping
            // the partial state makes the sheet open fully expanded.
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )

           // A transparent container, no drag handle and zero insets leave all visuals and spacing
           // to the fixed-height column inside.
           ModalBottomSheet(
               onDismissRequest = { viewModel.hideBottomSheet() },
               sheetState = sheetState,
               shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
               containerColor = Color.Transparent,
               tonalElevation = 0.dp,
               dragHandle = null,
               contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
               content = {
                   Column(modifier = Modifier.fillMaxWidth().height(defaultSheetHeightDp)) {
                       LazyColumn(
                           state = bottomSheetListState,
                           content = VqaResultListContent(viewStateHolder, viewModel)
                       )
                   }
               }
           )
        }
    }
}
