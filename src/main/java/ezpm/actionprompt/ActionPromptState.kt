package ezpm.actionprompt

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.ActionPromptType

/**
 * Screen state of one action prompt message: the prompt type (null until known, which leaves
 * action clicks without effect), its text and the text of its action link.
 */
data class ActionPromptState(
    val actionType: ActionPromptType?,
    val text: String,
    val actionText: String,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean,
) : ViewState
