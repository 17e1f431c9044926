/*
 * Clears the auto-focus suppression flag when the selected business function changes voice input
 * appearance on click; a null selection or any other selection leaves the flag unchanged.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ChatInputBarFocusReset(
    selectedBusinessFunction: BusinessFunctionUiState?,
    suppressAutoFocus: MutableState<Boolean>
) {
    if (selectedBusinessFunction?.isChangeVoiceInputAppearanceWhenClick == true) {
        suppressAutoFocus.value = false
    }

}
