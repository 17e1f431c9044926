/*
 * Bundles what one assistant search-suggestion block shows: optional header, title, description
 * and prompt hint, prompt chips, an optional refresh action, and a body marker.
 */
package ezpm.aichat2

import ezpm.aichat2.AiChatMessageActionUiState
import ezpm.aichat2.AiChatMessageSuggestionUiState as PromptChipData
import ezpm.aichat2.AssistantSearchSuggestionHeader as HeaderData
import ezpm.aichat2.ChatPanelMarker as SuggestionBody

data class AssistantSearchSuggestionPresentation(
    val header: HeaderData?,
    val title: String?,
    val description: String?,
    val promptHint: String?,
    val suggestions: List<PromptChipData>,
    val refreshAction: AiChatMessageActionUiState?,
    val body: SuggestionBody,
)
