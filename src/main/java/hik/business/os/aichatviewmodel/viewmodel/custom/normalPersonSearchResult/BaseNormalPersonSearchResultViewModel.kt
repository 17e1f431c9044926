/*
 * Backs the normal-person search result chat message, starting with an empty title, query and item
 * list and with every flag off. Each intent sends one fixed event, and loading changes copy only
 * isLoading onto the state.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import app.chat.state.EmptyCallback
import app.chat.state.NoopCallback
import app.chat.state.NormalPersonSearchResultViewState

/**
 * 基础自定义消息控制器，当前不承载业务交互。
 */
internal abstract class BaseNormalPersonSearchResultViewModel(customPayloadJson: String?) :
    BaseViewModel<NormalPersonSearchResultViewState, EmptyCallback, NoopCallback>(
        NormalPersonSearchResultViewState(
            title = "",
            query = "",
            items = emptyList(),
            hasMore = false,
            isLoading = false,
            showPageError = false,
            showPageEmpty = false,
        ),
    ), KoinAware {

    /**
     * The intent is not inspected, so every EmptyCallback sends the same NoopCallback instance.
     */
    final override fun handleIntent(intent: EmptyCallback) {
        sendEvent(NoopCallback.INSTANCE)
    }

    /**
     * Errors are discarded, so showPageError is never set by this class.
     */
    final override fun handleFailure(e: Exception, identifier: String) = Unit

    final override fun reduceLoading(
        state: NormalPersonSearchResultViewState,
        isLoading: Boolean,
    ): NormalPersonSearchResultViewState = state.copy(isLoading = isLoading)
}
