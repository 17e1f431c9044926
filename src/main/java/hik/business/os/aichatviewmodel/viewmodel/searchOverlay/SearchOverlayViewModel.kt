/*
 * Drives the chat search overlay. Intents arrive in handleIntent, and most are forwarded to
 * SearchOverlayFlowUseCase as a Kind inside a launched coroutine. The overlay's flags and lists
 * reach the UI by mirroring AIChatSearchStore's state flow, which is collected from init onward.
 * Selecting an item is the only path that emits a one-off SubmitSearch event, and it does so only
 * when the use case returns non-blank text.
 */
package hik.business.os.aichatviewmodel.viewmodel.searchOverlay

import com.base.fundation.vvue.BaseViewModel
import ezpm.chat.params.SearchOverlayFlowParams
import app.search.SearchItemBase as ChatSearchIntent
import app.search.ClearFavorites
import app.search.ClearHistory
import app.search.CloseOverlay
import app.search.InitView
import app.search.SelectItem
import app.search.ShowFavorites
import app.search.ShowHistory
import app.search.StartSearch
import app.search.ToggleCollapse
import app.search.EndpointFilter as SearchOverlayConfig // the overlay's config: the type of InitView.params, built as EndpointFilter(0) by the chat bootstrap (DeferredViewAction kind 7)
import app.search.SearchOverlayItemViewState
import app.search.SearchOverlayViewState
import app.search.SubmitSearch
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.useCase.SearchOverlayFlowUseCase
import hik.business.os.aichatviewmodel.useCase.request.SearchOverlayFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * AI Chat 搜索浮层 ViewModel
 * 管理搜索浮层的状态和用户交互
 */
class SearchOverlayViewModel() : BaseViewModel<SearchOverlayViewState, ChatSearchIntent, SubmitSearch>(
    SearchOverlayViewState(
        false,
        false,
        "history",
        false,
        emptyList(),
        emptyList(),
        true,
        localizedString("osai_history_search_name", "\u5386\u53f2\u68c0\u7d22"),
        localizedString("osai_favorites_search_name", "\u6211\u7684\u6536\u85cf"),
        localizedString("osai_clear", "\u6e05\u9664")
    )
), KoinComponent {
    /**
     * Resolved by Koin on first access. Its state flow is the source that observeStore copies into
     * the view state.
     */
    private val searchStore: AIChatSearchStore by inject()
    private val useCase: SearchOverlayFlowUseCase by inject()
    private val selectionFlow: MutableStateFlow<SearchOverlayConfig> = MutableStateFlow(SearchOverlayConfig(0))

    /**
     * Both coroutines start at construction: one preloads through the use case, and one mirrors
     * store state into the view.
     */
    init {
        launch { useCase.preload() }
        // 状态变更回放到 UI
        launch { observeStore() }
    }


    /**
     * Keeps suspending for as long as the store flow is active, because collect returns only when
     * the flow completes. Each emission replaces the five mirrored fields in a single updateState
     * call.
     */
    private suspend fun observeStore() {
        searchStore.state.collect { storeState ->
            updateState {
                // The focus flag, the group (by its raw value), the collapse flag and the two lists
                // come from the store; config and label fields keep their view-model values.
                it.copy(
                    isAutoShowOnFocus = storeState.overlay.isAutoShowOnFocus,
                    activeGroup = storeState.overlay.activeGroup.rawValue,
                    isCollapsed = storeState.overlay.isCollapsed,
                    historyItems = storeState.overlay.overlay.historyItems.map { item -> SearchOverlayItemViewState(item.id, item.text) },
                    favoriteItems = storeState.overlay.overlay.favoriteItems.map { item -> SearchOverlayItemViewState(item.id, item.text) }
                )
            }
        }
    }


    /**
     * Store-changing intents go through launch, so this method returns without waiting for the use
     * case to finish.
     */
    override fun handleIntent(intent: ChatSearchIntent) {
        when (intent) {
            is InitView -> {
                val params = intent.params
                selectionFlow.value = params
                updateState { it.copy(config = params) }
            }
            ShowHistory -> launch {
                useCase(SearchOverlayFlowParams(Kind.ShowHistory))
            }
            ShowFavorites -> launch {
                useCase(SearchOverlayFlowParams(Kind.ShowFavorites))
            }
            ToggleCollapse -> launch {
                useCase(SearchOverlayFlowParams(Kind.ToggleCollapse))
            }
            ClearHistory -> launch {
                useCase(SearchOverlayFlowParams(Kind.ClearHistory))
            }
            ClearFavorites -> launch {
                useCase(SearchOverlayFlowParams(Kind.ClearFavorites))
            }
            is SelectItem -> launch {
                // The use case result is cast to String, so a result of any other type throws
                // ClassCastException inside this coroutine.
                val text = useCase(
                    SearchOverlayFlowParams(
                        kind = Kind.SelectItem,
                        itemText = intent.itemText
                    )
                ) as String
                // Blank text such as "   " emits nothing, so the chat receives SubmitSearch only
                // for a query that has visible characters.
                if (text.isNotBlank()) {
                    sendEvent(SubmitSearch(text))
                }
                Unit
            }
            // Closing needs no state change here, so the intent is accepted and ignored.
            CloseOverlay -> Unit
            is StartSearch -> launch {
                // Starting a search turns auto-show on focus off by calling the store held by the
                // use case directly, not by sending a Kind.
                useCase.searchStore.setAutoShowOnFocus(false)
            }
        }
    }

    override fun handleFailure(e: Exception, identifier: String) {
    }

    /**
     * Only isLoading changes; every other field of the given state is kept.
     */
    override fun reduceLoading(state: SearchOverlayViewState, isLoading: Boolean): SearchOverlayViewState =
        state.copy(isLoading = isLoading)

}
