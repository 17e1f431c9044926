/*
 * Clears the local voice input override whenever the assistant is responding; otherwise the
 * override is left unchanged.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState

/**
 * 当AI回复进行中时重置语音输入覆盖状态
 */
internal class VoiceOverrideResetEffect(
    private val isAssistantResponding: Boolean,
    private val localVoiceInputOverride: MutableState<HzVoiceInputState?>
) {
    operator fun invoke() {
        if (isAssistantResponding) {
            localVoiceInputOverride.value = null
        }
    }
}
