/*
 * If focus was requested but the composer is unfocused, the IME is hidden and auto focus is not
 * suppressed, it waits 60ms on the main dispatcher and then calls the controller's theme callback.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import app.voiceinput.VoiceInputHolder as VoiceInputController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 语音自动聚焦效果
 *
 * 当 userRequestedFocus 为 true 但输入框未获得焦点、IME 未显示且未抑制自动聚焦时，
 * 在主线程延迟后再次检查条件，并调用语音输入控制器的回调。
 */
internal class VoiceAutoFocusEffect(
    private val effectiveImeHeightPx: Int,
    private val voiceInputController: VoiceInputController,
    private val isComposerFocused: MutableState<Boolean>,
    private val userRequestedFocus: MutableState<Boolean>,
    private val suppressAutoFocus: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // 读取状态值（结果未使用）
        isComposerFocused.value
        userRequestedFocus.value
        suppressAutoFocus.value
        // 条件不满足时直接返回
        if (!userRequestedFocus.value || isComposerFocused.value || effectiveImeHeightPx > 0 || suppressAutoFocus.value) return
        withContext(Dispatchers.Main) {
            VoiceAutoFocusDelayEffect().invoke()
        }
        // The flags are checked again because they may have changed during the wait; the IME
        // height is a constructor value and is not checked again.
        if (userRequestedFocus.value && !isComposerFocused.value && !suppressAutoFocus.value) {
            try {
                voiceInputController.theme?.invoke()
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }
}
