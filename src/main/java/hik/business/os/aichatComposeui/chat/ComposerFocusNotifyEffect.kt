/*
 * Delivers a pending focus change once to the local handler and then the page callbacks; a null
 * value means nothing is pending.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import ezpm.aichat2.AiChatPageCallbacks

/**
 * 焦点通知效果
 *
 * 消费待处理的焦点通知并通知回调。
 */
internal class ComposerFocusNotifyEffect(
    private val pendingFocusNotification: MutableState<Boolean?>,
    private val onComposerFocusChanged: (Boolean) -> Unit,
    private val callbacks: AiChatPageCallbacks
) {
    operator fun invoke() {
        pendingFocusNotification.value?.let { isFocused ->
            pendingFocusNotification.value = null
            onComposerFocusChanged(isFocused)
            callbacks.onComposerFocusChange(isFocused)
            // A gain of focus also gets onComposerFocus, after onComposerFocusChange.
            if (isFocused) callbacks.onComposerFocus()
        }
    }
}
