/*
 * Copies the state text into the displayed text when they differ, unless the composer is held
 * cleared during a response, which keeps the emptied field from being refilled.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatComposerUiState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ChatInputBarTextSync(
    state: AiChatComposerUiState,
    displayedText: MutableState<String>,
    holdClearedComposerDuringResponse: MutableState<Boolean>
) {
    if (!holdClearedComposerDuringResponse.value && state.text != displayedText.value) {
        displayedText.value = state.text
    }

}
