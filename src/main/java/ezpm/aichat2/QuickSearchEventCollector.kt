/*
 * Collects composer effects from a flow and gives each one its local reaction first. It then
 * passes every effect except CloseEffect to whatever callback onComposerEvent holds at that
 * moment. All the state objects are read when an effect arrives, so their latest values apply.
 */
package ezpm.aichat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import ezpm.quicksearch.DismissQuickSearchPanel
import ezpm.quicksearch.ShowQuickSearchPanel
import chat.composer.state.ComposerEffect as ChatComposerEvent
import ezpm.composer.CloseEffect
import ezpm.composer.LoginExpiredEffect
import ezpm.composer.NavigateBack
import chat.composer.state.ShowToast

class QuickSearchEventCollector(
   val quickSearchEnabled: State<Boolean>,
   val quickSearchPanelVm: QuickSearchPanelViewModel,
   val onComposerEvent: State<((ChatComposerEvent) -> Unit)?>,
   val privacyPanelVisible: MutableState<Boolean>
) : FlowCollector<ChatComposerEvent> {
   override suspend fun emit(value: ChatComposerEvent) {
      when (value) {
         LoginExpiredEffect -> {
         }
         NavigateBack -> {
            // The enabled flag is read per event, so one back navigation sends either the show
            // intent or the dismiss intent to the panel view model.
            if (quickSearchEnabled.value) {
               quickSearchPanelVm.handleIntent(ShowQuickSearchPanel)
            } else {
               quickSearchPanelVm.handleIntent(DismissQuickSearchPanel)
            }
         }
         // Each CloseEffect flips visibility, so two in a row restore the starting state.
         CloseEffect -> privacyPanelVisible.value = !privacyPanelVisible.value
         is ShowToast -> {
         }
      }
      // The panel toggle is handled here and not forwarded. NavigateBack and ShowToast, the
      // other two effects, are forwarded.
      val forward = when (value) {
         LoginExpiredEffect -> true
         CloseEffect -> false
         else -> true
      }
      if (!forward) {
         return
      }
      // If the callback state is null, the effect is dropped once the local handling above has
      // run.
      onComposerEvent.value?.invoke(value)
   }
}
