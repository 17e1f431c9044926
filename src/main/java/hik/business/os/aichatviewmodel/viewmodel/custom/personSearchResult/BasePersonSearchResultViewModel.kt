/*
 * Backs the person search result chat message, starting with an empty title, query and item list
 * and with every flag off. A view-all click goes through handleIntent like any other intent and
 * ends in the same SharedCallbackImpl event, and loading changes copy only the isLoading flag.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import app.chat.EmptyCallbackImpl
import app.chat.PersonSearchResultViewState
import app.chat.SharedCallbackImpl

internal abstract class BasePersonSearchResultViewModel(customPayloadJson: String?) :
    BaseViewModel<PersonSearchResultViewState, EmptyCallbackImpl, SharedCallbackImpl>(
        PersonSearchResultViewState(
            title = "",
            query = "",
            items = emptyList(),
            hasMore = false,
            isLoading = false,
            showPageError = false,
            showPageEmpty = false,
        ),
    ), KoinAware {

    init {
        // 初始化时启动的协程当前不执行任何操作
        launch { }
    }

    /**
     * The intent's content is never read, so every EmptyCallbackImpl sends one identical event
     * instance.
     */
    final override fun handleIntent(intent: EmptyCallbackImpl) {
        sendEvent(SharedCallbackImpl.INSTANCE)
    }

    /**
     * The view-all button (PersonSearchResultMessageRenderer): sends the view model's one intent,
     * whose event opens the full-result sheet.
     */
    fun onViewAllClick() {
        handleIntent(EmptyCallbackImpl())
    }

    /**
     * Failures are dropped here, so nothing in this class sets showPageError.
     */
    final override fun handleFailure(e: Exception, identifier: String) = Unit

    final override fun reduceLoading(state: PersonSearchResultViewState, isLoading: Boolean): PersonSearchResultViewState =
        state.copy(isLoading = isLoading)
}
