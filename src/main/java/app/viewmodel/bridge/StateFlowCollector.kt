package app.viewmodel.bridge

import ezpm.aichat2.AiChatPageCallbacks
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel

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

      // Kinds 1-4 (quick-search, search-overlay, composer and chat-session state): the bodies stand
      // inline in the view models' own collect lambdas (QuickSearchPanelViewModel, SearchOverlayViewModel,
      // ChatComposerViewModel, ChatMainViewModel); nothing builds these kinds.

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

      // Kind 7 (Firebase Sessions' session-state collector) and the emitter forwarding of other kinds
      // (kotlinx-coroutines-rx2's Flow-to-Rx emitter): those libraries' own lambdas, merged here by R8;
      // nothing in the program builds them.
      else -> throw IllegalStateException("StateFlowCollector kind $kind is not built")
    }
  }
}
