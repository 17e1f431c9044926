package app.viewmodel.bridge

import ezpm.aichat2.AiChatPageCallbacks
import app.chat.ChatSessionReducer
import app.composer.ComposerStateReducer
import kotlinx.coroutines.flow.FlowCollector
import app.rx.Emitter
import app.search.SearchStateReducer
import ezpm.session2.SessionState
import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

/**
 * One collector type serves several targets. kind picks the branch, and a target or value of the
 * wrong type for that kind fails its cast with ClassCastException when emit runs.
 */
class StateFlowCollector(
  /** Captured target; its type depends on [kind]. */
  @JvmField val target: Any,
  /** Selects which target type and branch this instance represents. */
  @JvmField val kind: Int) : FlowCollector<Any?> {
  companion object {
    /** BaseVqaResultViewModel — receives the event id list without acting on it. */
    const val KIND_VQA_EVENT_IDS: Int = 0

    /** QuickSearchPanelViewModel — applies [AIChatSearchState] via updateState. */
    const val KIND_QUICK_SEARCH_STATE: Int = 1

    /** SearchOverlayViewModel — applies [AIChatSearchState] via updateState. */
    const val KIND_SEARCH_OVERLAY_STATE: Int = 2

    /** ChatComposerViewModel — applies [AIChatComposerState] via updateState. */
    const val KIND_COMPOSER_STATE: Int = 3

    /** ChatMainViewModel — applies [AIChatSessionState] via updateState. */
    const val KIND_CHAT_SESSION_STATE: Int = 4

    /** Invokes the page callback whenever `true` is emitted. */
    const val KIND_LOAD_PREVIOUS_MESSAGES: Int = 5

    /** Adds every emitted value to a collection. */
    const val KIND_COLLECT_INTO: Int = 6

    /** Stores the emitted [SessionState] in the sessions holder. */
    const val KIND_SESSION_STATE: Int = 7
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      // The casts still run, so a value that is not a List or a target of another type fails here
      // even though neither is used.
      KIND_VQA_EVENT_IDS -> {
        // The emitted event ids are not acted on.
        value as List<*>
        target as BaseVqaResultViewModel
      }

      // Both search kinds take the same state type. They differ only in the second
      // SearchStateReducer argument: 0 here, 1 for the overlay.
      KIND_QUICK_SEARCH_STATE -> {
        val state = value as AIChatSearchState
        (target as QuickSearchPanelViewModel).updateState(SearchStateReducer(state, 0))
      }

      KIND_SEARCH_OVERLAY_STATE -> {
        val state = value as AIChatSearchState
        (target as SearchOverlayViewModel).updateState(SearchStateReducer(state, 1))
      }

      KIND_COMPOSER_STATE -> {
        val state = value as AIChatComposerState
        val composerViewModel = target as ChatComposerViewModel
        composerViewModel.updateState(ComposerStateReducer(29, state, composerViewModel))
      }

      KIND_CHAT_SESSION_STATE -> {
        val state = value as AIChatSessionState
        val chatMainViewModel = target as ChatMainViewModel
        chatMainViewModel.updateState(ChatSessionReducer(chatMainViewModel, state, 1))
      }

      KIND_LOAD_PREVIOUS_MESSAGES -> {
        // An emitted false is ignored. A non-Boolean value fails the cast.
        if ((value as Boolean)) (target as AiChatPageCallbacks).onLoadPreviousMessages()
      }

      KIND_COLLECT_INTO -> {
        // Each emission is added exactly as given, including null and repeats, as far as the
        // target collection accepts them.
        @Suppress("UNCHECKED_CAST")
        (target as MutableCollection<Any?>).add(value)
      }

      KIND_SESSION_STATE -> {
        val sessionState: SessionState = value as SessionState
        (target as com.google.firebase.sessions.d).c.set(sessionState)
      }

      // Any other kind forwards the value to an emitter.
      else -> {
        // Every kind outside 0 to 7 lands here, so such a target must be an Emitter.
        @Suppress("UNCHECKED_CAST")
        (target as Emitter<Any?>).onNext(value)
      }
    }
  }
}
