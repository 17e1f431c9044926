/*
 * Latches the stopped flag: it is set when a stop is seen and is never cleared here.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState

internal fun thinkingStepStopSync(
    isStreamStopped: Boolean,
    wasStreamStopped: MutableState<Boolean>
) {
    if (isStreamStopped) {
        // 记录流式输出曾被停止。
        wasStreamStopped.value = true
    }
}
