/*
 * Updates the selected option ids when a quick-search option is toggled. mergeMessageIds combines
 * the current set and the option id with the tab's monitor point options for kind 0, or its date
 * options otherwise, and the result replaces selectionState's value.
 */
package ezpm.aichat2

import androidx.compose.runtime.MutableState
import hik.business.os.aichatComposeui.chat.mergeMessageIds

internal class OptionToggleCallback(val filters: AiChatQuickSearchTabUiState, val selectionState: MutableState<Set<String>>, val kind: Int) : (AiChatQuickSearchOptionUiState) -> Unit {

  override fun invoke(option: AiChatQuickSearchOptionUiState) {
    when (kind) {
      0 -> {
        selectionState.value = mergeMessageIds(selectionState.value, filters.monitorPointOptions, option.id)
      }
      else -> {
        selectionState.value = mergeMessageIds(selectionState.value, filters.dateOptions, option.id)
      }
    }
  }
}
