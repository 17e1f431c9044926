package hik.business.os.aichatComposeui.chat

import app.voiceinput.VoiceInputHolder
import ezpm.aichat2.AiChatComposerUiState

/**
 * 输入状态变化时调用，目前不做任何处理。
 */
internal fun checkChatInputState(
    state: AiChatComposerUiState,
    effectiveVoiceInputController: VoiceInputHolder,
) {
}
