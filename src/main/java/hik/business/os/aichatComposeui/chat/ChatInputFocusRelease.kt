/*
 * Runs as a suspending sequence that first drops focus and hides the soft keyboard, then later
 * resets the shared suppression flag.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * 分两阶段释放焦点：等待 100ms 后清焦点并收起键盘，再等待 500ms 后清除 suppressAutoFocus。
 */
internal suspend fun releaseChatInputFocus(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    suppressAutoFocus: MutableState<Boolean>,
) {
    delay(100)
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    // If the coroutine is cancelled during either delay, suppressAutoFocus keeps its current
    // value.
    delay(500)
    suppressAutoFocus.value = false
}
