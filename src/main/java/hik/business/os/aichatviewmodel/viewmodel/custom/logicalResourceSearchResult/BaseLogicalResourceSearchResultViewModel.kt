/*
 * Backs the logical-resource search result chat message, starting with an empty title, query and
 * group list and with the loading, error and empty flags off. Each intent answers with one fixed
 * event, and loading changes copy only the isLoading flag onto the given state.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.logicalResourceSearchResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import chat.ChatMessageMarker
import chat.DefaultChatMessageState
import chat.LogicalResourceSearchResultViewState

/**
 * 自定义消息的基础 ViewModel，当前仅承接意图流并维持默认页面状态。
 */
internal abstract class BaseLogicalResourceSearchResultViewModel(customPayloadJson: String?) :
    BaseViewModel<LogicalResourceSearchResultViewState, ChatMessageMarker, DefaultChatMessageState>(
        LogicalResourceSearchResultViewState(
            title = "",
            query = "",
            groups = emptyList<Any?>(),
            hasMore = false,
            isLoading = false,
            showPageError = false,
            showPageEmpty = false,
        ),
    ), KoinAware {

    /**
     * The intent's content is never read, so every intent sends the same DefaultChatMessageState
     * instance.
     */
    final override fun handleIntent(intent: ChatMessageMarker) {
        sendEvent(DefaultChatMessageState.INSTANCE)
    }

    /**
     * Failures are dropped here, so nothing in this class sets showPageError.
     */
    final override fun handleFailure(e: Exception, identifier: String) = Unit

    final override fun reduceLoading(
        state: LogicalResourceSearchResultViewState,
        isLoading: Boolean,
    ): LogicalResourceSearchResultViewState = state.copy(isLoading = isLoading)
}
