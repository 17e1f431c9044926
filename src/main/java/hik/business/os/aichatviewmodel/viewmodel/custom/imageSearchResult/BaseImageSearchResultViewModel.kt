package hik.business.os.aichatviewmodel.viewmodel.custom.imageSearchResult

import com.base.fundation.vvue.BaseViewModel
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState
import ezpm.interaction.ViewIntent
import ezpm.imagesearchresult.ImageSearchAction
import ezpm.imagesearchresult.ImageSearchDoneAction
import ezpm.imagesearchresult.ImageSearchIntent
import ezpm.imagesearchresult.ImageSearchRecordAction
import ezpm.imagesearchresult.ImageSearchRecordCancelAction
import ezpm.imagesearchresult.ImageSearchResultState
import ezpm.searchresult.ShowAllAction
import org.koin.core.component.KoinComponent

/**
 * 以图搜图结果 ViewModel 基类。
 *
 * 子类通过 [loadInitialState] 提供初始状态。
 */
abstract class BaseImageSearchResultViewModel(customPayloadJson: String?) : BaseViewModel<ImageSearchResultState, ImageSearchIntent, ViewIntent>(
    initialState = ImageSearchResultState("", null, null, emptyList(), false, emptyList(), null, false, false, false, false)
), KoinComponent {

    init {
        // 启动的协程当前不执行任何异步工作。
        launch {
        }
        // This runs during construction. A non-null result replaces the whole default state, not
        // single fields.
        val loadedState = loadInitialState()
        if (loadedState != null) {
            updateState { loadedState }
        }
    }

    /**
     * All four intent types are accepted and dropped, so the state changes only through
     * loadInitialState and the loading flag.
     */
    final override fun handleIntent(intent: ImageSearchIntent) {
        when (intent) {
            is ImageSearchAction -> {
            }
            is ImageSearchRecordAction -> {
            }
            is ImageSearchRecordCancelAction -> {
            }
            is ImageSearchDoneAction -> {
            }

        }
    }

    /** The target selector's click: searches again with that target. */
    fun onClickTarget(target: ChatSearchTargetPreviewViewState) {
        handleIntent(ImageSearchAction(target.id))
    }

    /** A result item's click. */
    fun onClickItem(item: ChatSearchResultItemViewState) {
        handleIntent(ImageSearchRecordAction(item.id))
    }

    /** The long-press overlay's image-search button on a result item. */
    fun onImageSearch(item: ChatSearchResultItemViewState) {
        handleIntent(ImageSearchRecordCancelAction(item.id))
    }

    /**
     * The card's "view all" button: the card then shows every item (ImageSearchResultState.showAll; the
     * renderer stops cutting the list). Written from ImageSearchResultRenderer's call site.
     */
    fun onShowAll(action: ShowAllAction) {
        updateState { it.copy(showAll = true) }
    }

    // 失败不做处理。
    final override fun handleFailure(e: Exception, identifier: String) {
    }

    /**
     * Only isLoading changes; the lists and other flags are kept.
     */
    final override fun reduceLoading(state: ImageSearchResultState, isLoading: Boolean): ImageSearchResultState =
        state.copy(isLoading = isLoading)

    /** 定制点：加载初始状态，返回 null 时保持默认状态。 */
    abstract fun loadInitialState(): ImageSearchResultState?
}
