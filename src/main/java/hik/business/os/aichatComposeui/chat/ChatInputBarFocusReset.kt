package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState
import kotlinx.coroutines.CoroutineScope as h0

internal suspend fun h0.ChatInputBarFocusReset(
    selectedBusinessFunction: BusinessFunctionUiState?,
    suppressAutoFocus: MutableState<Boolean>
) {
    // A null selection or a false flag leaves suppression unchanged.
    if (selectedBusinessFunction?.isChangeVoiceInputAppearanceWhenClick == true) {
        suppressAutoFocus.value = false
    }

}
