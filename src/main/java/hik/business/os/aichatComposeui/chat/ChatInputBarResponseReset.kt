/*
 * Keeps the composer in step with assistant responses. While the assistant responds, unsent text
 * is saved as pending and the composer is emptied and held; when a response ends, focus is
 * dropped. wasAssistantResponding stores the last value so that the end can be detected.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ezpm.aichat2.AiChatPageCallbacks
import kotlinx.coroutines.CoroutineScope
import app.voiceinput.VoiceInputHolder

internal suspend fun CoroutineScope.ChatInputBarResponseReset(
    isAssistantResponding: Boolean,
    callbacks: AiChatPageCallbacks,
    effectiveVoiceInputController: VoiceInputHolder,
    focusManager: FocusManager,
    displayedText: MutableState<String>,
    pendingSubmittedText: MutableState<String?>,
    holdClearedComposerDuringResponse: MutableState<Boolean>,
    wasAssistantResponding: MutableState<Boolean>,
    userRequestedFocus: MutableState<Boolean>,
    pendingFocusNotification: MutableState<Boolean?>
) {
    if (isAssistantResponding) {
        // Keep an already pending text; otherwise remember the current text unless it is blank
        pendingSubmittedText.value = pendingSubmittedText.value ?: displayedText.value.takeIf { it.isNotBlank() }
        holdClearedComposerDuringResponse.value = true
        // Only a non-empty composer is cleared, so repeated calls during one response do not fire
        // onTextChange again.
        if (displayedText.value.isNotEmpty()) {
            displayedText.value = ""
            callbacks.onTextChange("")
            effectiveVoiceInputController.session?.invoke()
        }
    } else {
        holdClearedComposerDuringResponse.value = false
        // This is true only on the first call after a response ends, so focus is cleared once per
        // response rather than on every idle call.
        if (wasAssistantResponding.value) {
            userRequestedFocus.value = false
            pendingFocusNotification.value = false
            focusManager.clearFocus(force = true)
        }
    }
    wasAssistantResponding.value = isAssistantResponding

}
