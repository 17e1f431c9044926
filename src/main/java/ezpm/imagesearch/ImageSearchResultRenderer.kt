/*
 * Renders a chat block of image search results from a Koin-resolved view model whose viewState
 * feeds a title, a target selector, a result grid and a "view all" button. Clicks on targets,
 * records, overlays and "view all" go straight to the view model. The selected record index is
 * local UI state, saved per message id. A long press toggles the selection, and closing the
 * overlay clears it. The grid is capped at six records until the state allows showing all.
 */
package ezpm.imagesearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ezpm.searchresult.ShowAllAction
import hik.business.os.aichatviewmodel.viewmodel.custom.imageSearchResult.BaseImageSearchResultViewModel

object ImageSearchResultRenderer : ChatBlockRenderer {
    override val type: String = "assistant_image_search_result_message"

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit
    ) {
        // A new view model is fetched only when the message id or payload JSON changes, so
        // recompositions keep the one already built.
        val viewModel = remember(message.id, message.customPayloadJson) {
            val koinApplication = GlobalContext.getKoinApplicationOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            // The qualifier is null, so the unqualified definition is used, with the payload JSON
            // as its only parameter.
            koinApplication.koin.get<BaseImageSearchResultViewModel>(null) {
                parametersOf(message.customPayloadJson)
            }
        }

        val viewState by viewModel.viewState.collectAsState()

        // 选中项的下标，重建后仍保留
        val selectedItem = rememberSaveable(message.id) {
            // Keyed by the message id, so a different message starts with no selection. The index
            // survives recreation.
            mutableStateOf<Int?>(null)
        }

        // 协调数据过滤逻辑
        val displayItems = remember(viewState.items, viewState.showAll) {
            // With 10 items, canExpand true and showAll false, the grid shows the first 6. Once
            // showAll is true, or if canExpand is false, all 10 are shown.
            if (viewState.showAll || !viewState.canExpand) {
                viewState.items
            } else {
                viewState.items.take(6)
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 第一部分：标题栏与数据源选择
            SearchCardTitle(title = viewState.title)

            // Each callback is wrapped in remember so that the same instance is passed on every
            // recomposition.
            SearchTargetSelector(
                targets = viewState.targets,
                selectedId = viewState.selectedTarget,
                onTargetClick = remember(viewModel) { viewModel::onClickTarget }
            )

            // 核心层：委托 UI 组件完成网格分布
            SearchResultGrid(
                records = displayItems,
                activeOverlayIndex = selectedItem.value,
                onRecordClick = remember(viewModel) { viewModel::onClickItem },
                onRecordLongClick = remember(selectedItem) {{ _, index ->
                    //选中该项，再次触发时取消选中
                      selectedItem.value=if(selectedItem.value==index){
                          // Long-pressing the already selected index deselects it.
                          null
                      }else{
                          // Long-pressing any other index moves the selection there, so at most
                          // one record is selected at a time.
                          index
                      }
                }},
                onOverlayClick = remember(viewModel) { viewModel::onImageSearch },
                onOverlayClose =remember(selectedItem){ {
                        // Closing the image-search overlay clears the current selection.
                        selectedItem.value=null
                } }
            )


            // 尾向支持：展开“查看全部”触发入口
            if (viewState.canExpand && !viewState.showAll) {
                // Shown only while the list can expand and is not yet showing everything; the view
                // model receives a fresh ShowAllAction on each tap.
                ViewAllButton { viewModel.onShowAll(ShowAllAction()) }
            }
        }
    }


}
