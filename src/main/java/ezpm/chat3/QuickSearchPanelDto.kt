/*
 * Wraps a quick-search panel configuration in a single-field data class.
 */
package ezpm.chat3

import hik.business.os.aichatviewmodel.entity.ChatPresentationQuickSearchPanelConfiguration

data class QuickSearchPanelDto(
    val configuration: ChatPresentationQuickSearchPanelConfiguration,
)
