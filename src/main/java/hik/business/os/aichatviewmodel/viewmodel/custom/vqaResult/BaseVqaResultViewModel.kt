package hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import ezpm.interaction.ViewEffect
import ezpm.interaction.ViewState
import app.vqa.result.EventClicked
import app.vqa.result.OpenPlayback
import app.vqa.result.ResultPayload
import app.vqa.result.ResultViewState
import app.vqa.result.ShowLess
import app.vqa.result.ShowMore
import app.vqa.result.VqaAction
import app.vqa.result.VqaIntent

abstract class BaseVqaResultViewModel(customPayloadJson: String?) :
    BaseViewModel<ResultViewState, VqaAction, OpenPlayback>(initialState = ResultViewState()), KoinAware {

  val payloadJson: String? = customPayloadJson

  /**
   * Properties initialize in declaration order, so payloadJson is already set when parsePayload
   * runs. Moving this above payloadJson would make overrides see null.
   */
  val parsedState: ResultPayload? = parsePayload()

  init {
    parsedState?.let {
      updateState { _ -> it.viewState }
    }
  }

  override fun handleIntent(intent: VqaAction): Unit = when (intent) {
    // Expands only when there are more than three events. With three or fewer, ShowMore does
    // nothing.
    ShowMore -> if (viewState.value.allEvents.size > 3) {
      updateState { current ->
        current.copy(isExpanded = true)
      }
    } else Unit
    ShowLess -> updateState { current ->
      current.copy(isExpanded = false)
    }
    is EventClicked -> {
      val eventId = intent.eventId
      val clickSource = intent.source
      // Prefer the event from the parsed payload, then fall back to the current state.
      val target = parsedState
        ?.viewState
        ?.allEvents
        ?.associateBy { it.eventId }
        ?.get(eventId)
        ?: viewState.value.allEvents.firstOrNull { it.eventId == eventId }
      // An unknown eventId leaves state unchanged and sends no event.
      if (target != null) {
        // The bottom sheet is hidden before playback is requested.
        updateState { current ->
          current.copy(isBottomSheetVisible = false)
        }
        sendEvent(OpenPlayback(request = target.playbackRequest, source = clickSource))
      } else Unit
    }
    VqaIntent -> Unit
  }

  final override fun handleFailure(e: Exception, identifier: String) = Unit

  final override fun reduceLoading(state: ResultViewState, isLoading: Boolean): ResultViewState {
    val currentState = state as ResultViewState
    return currentState.copy(
      isLoading = isLoading
    )
  }

  abstract fun parsePayload(): ResultPayload?

  // The members below are the ones VqaResultContentRenderer calls. The sheet's visibility is the
  // state's isBottomSheetVisible, which the renderer mirrors.
  fun showBottomSheet() = updateState { current -> current.copy(isBottomSheetVisible = true) }

  fun hideBottomSheet() = updateState { current -> current.copy(isBottomSheetVisible = false) }

  // No file shows a further page of events (the payload carries them all), so nothing is loading
  // and there is no more data; loadMoreEvents has nothing to fetch.
  var isLoadingMore: Boolean = false
    private set

  var hasMoreData: Boolean = false
    private set

  fun loadMoreEvents() = Unit

  // What the renderer's "related resources" of the first events are shows in no file: nothing is
  // loaded for them.
  fun loadRelatedResources(eventIds: List<String>) = Unit
}
