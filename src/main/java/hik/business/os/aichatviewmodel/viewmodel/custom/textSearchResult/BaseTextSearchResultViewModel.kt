/*
 * Holds the text search result screen's state. It starts from empty strings, an empty list and all
 * flags false, and is replaced once with the subclass's parsed payload during construction. Item
 * clicks and the close button are routed through handleIntent, and the view-all and loading
 * changes each rebuild the state with one field replaced.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.textSearchResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import ezpm.interaction.ViewEffect
import ezpm.interaction.ViewIntent
import ezpm.interaction.ViewState
import app.lambdas.DefaultSubscriber
import app.lambdas.SecondImageSearchTarget
import app.lambdas.AbstractSubscriber
import app.lambdas.TextSearchResultViewState
import app.lambdas.ToSearchRecordPlay
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState

abstract class BaseTextSearchResultViewModel(customPayloadJson: String?) : BaseViewModel<TextSearchResultViewState, AbstractSubscriber, ViewIntent>(TextSearchResultViewState("", "", emptyList<Any?>(), false, false, false, false, false)), KoinAware {
  init {
    launch { }
    // parsePayload runs from this init, before any subclass property initializer, so an override
    // must not read fields its own class declares.
    parsePayload()?.let { parsed -> updateState { parsed } }
  }

  final override fun handleIntent(intent: AbstractSubscriber) = when (intent) {
    is ToSearchRecordPlay, is SecondImageSearchTarget -> Unit
    is DefaultSubscriber -> Unit
    else -> Unit
  }

  /** A result item's click: plays the item's record. */
  fun onItemClick(item: ChatSearchResultItemViewState) {
    handleIntent(ToSearchRecordPlay(item.id))
  }

  /** The long-press overlay's button on a result item: searches again with that item. */
  fun onCloseClick(item: ChatSearchResultItemViewState) {
    handleIntent(SecondImageSearchTarget(item.id))
  }

  /** The view-all button: the list shows every item (the renderer reads expanded). */
  fun onViewAllClick() {
    // Only expanded changes, and only to true; nothing here sets it back to false.
    updateState { state ->
      TextSearchResultViewState(state.title, state.query, state.items, state.hasMore, true,
        state.isLoading, state.showPageError, state.showPageEmpty)
    }
  }

  final override fun handleFailure(e: Exception, identifier: String) = Unit

  /**
   * Every field but isLoading is carried over, so loading toggles keep the items and the
   * expansion.
   */
  final override fun reduceLoading(state: TextSearchResultViewState, isLoading: Boolean): TextSearchResultViewState {
    val currentState = state as TextSearchResultViewState
    return TextSearchResultViewState(
      title = currentState.title,
      query = currentState.query,
      items = currentState.items,
      hasMore = currentState.hasMore,
      expanded = currentState.expanded,
      isLoading = isLoading,
      showPageError = currentState.showPageError,
      showPageEmpty = currentState.showPageEmpty
    )
  }

  /**
   * Returning null keeps the empty initial state.
   */
  abstract fun parsePayload(): TextSearchResultViewState?
}
