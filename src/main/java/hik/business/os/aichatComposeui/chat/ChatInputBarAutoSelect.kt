/*
 * Auto-selects a business function when the composer tag is visible and nothing is selected yet,
 * then requests focus. Setting hasTriggeredTagAutoSelect makes this run only once and lets
 * ChatInputBarAutoFocus go ahead afterwards.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatPageCallbacks
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ChatInputBarAutoSelect(
    state: AiChatComposerUiState,
    callbacks: AiChatPageCallbacks,
    hasTriggeredTagAutoSelect: MutableState<Boolean>,
    suppressAutoFocus: MutableState<Boolean>,
    userRequestedFocus: MutableState<Boolean>
) {
    if (!state.isComposerTagVisible || hasTriggeredTagAutoSelect.value || state.selectedBusinessFunctionId != null) {
        return
    }
    // Prefers the first item flagged isChangeVoiceInputAppearanceWhenClick, otherwise takes the
    // first item; an empty list gives null and nothing changes.
    val targetBusinessFunction =
        state.businessFunctionItems.firstOrNull { it.isChangeVoiceInputAppearanceWhenClick }
            ?: state.businessFunctionItems.firstOrNull()
    if (targetBusinessFunction != null) {
        hasTriggeredTagAutoSelect.value = true
        suppressAutoFocus.value = false
        userRequestedFocus.value = true
        callbacks.onBusinessFunctionClick(targetBusinessFunction.id)
    }

}
