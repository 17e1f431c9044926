/*
 * Requests composer focus once a tag auto-select has chosen a business function while the tag is
 * visible, then calls the voice input holder's theme action if one is set.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatComposerUiState
import kotlinx.coroutines.CoroutineScope
import app.voiceinput.VoiceInputHolder
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.ChatInputBarAutoFocus(
    state: AiChatComposerUiState,
    effectiveVoiceInputController: VoiceInputHolder,
    hasTriggeredTagAutoSelect: MutableState<Boolean>,
    suppressAutoFocus: MutableState<Boolean>,
    userRequestedFocus: MutableState<Boolean>
) {
    if (!hasTriggeredTagAutoSelect.value || state.selectedBusinessFunctionId == null || !state.isComposerTagVisible) {
        return
    }
    suppressAutoFocus.value = false
    userRequestedFocus.value = true
    // Suspends for 150 ms after setting the focus flags; if the coroutine is cancelled here, the
    // theme action is skipped.
    delay(150)
    effectiveVoiceInputController.theme?.invoke()

}
