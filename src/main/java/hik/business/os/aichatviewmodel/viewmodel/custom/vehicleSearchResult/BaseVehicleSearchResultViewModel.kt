/*
 * Holds vehicle search result state, which starts empty with all flags false. Any intent becomes a
 * ShowAll event carrying the current title, and failures are dropped.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import ezpm.interaction.ViewEffect
import ezpm.interaction.ViewState
import search.ShowAll
import search.VehicleSearchResultViewState
import search.ViewIntent

abstract class BaseVehicleSearchResultViewModel(customPayloadJson: String?) : BaseViewModel<VehicleSearchResultViewState, ViewIntent, ShowAll>(VehicleSearchResultViewState("", "", emptyList(), false, false, false, false)), KoinAware {

  /**
   * The single is-check matches every intent, so each call sends ShowAll with the title at that
   * moment.
   */
  final override fun handleIntent(intent: ViewIntent) = when (intent) {
    is ViewIntent -> sendEvent(ShowAll(viewState.value.title))
  }

  final override fun handleFailure(e: Exception, identifier: String) = Unit

  /**
   * Only isLoading is replaced; the other fields are copied.
   */
  final override fun reduceLoading(state: VehicleSearchResultViewState, isLoading: Boolean): VehicleSearchResultViewState {
    val currentState = state as VehicleSearchResultViewState
    return VehicleSearchResultViewState(
      title = currentState.title,
      query = currentState.query,
      vehicles = currentState.vehicles,
      hasMore = currentState.hasMore,
      isLoading = isLoading,
      showPageError = currentState.showPageError,
      showPageEmpty = currentState.showPageEmpty
    )
  }
}
