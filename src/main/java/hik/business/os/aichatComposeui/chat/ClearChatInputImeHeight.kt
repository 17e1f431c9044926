/*
 * Clears the chat input's keyboard height once the keyboard starts closing, judging this by
 * comparing each new height with the one stored on the previous call.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState

internal suspend fun clearChatInputImeHeight(
    imeHeight: Int,
    chatInputImeHeight: MutableState<Int>,
    prevImeHeightForClear: MutableState<Int>,
) {
    val prevIme = prevImeHeightForClear.value
    val chatInputIme = chatInputImeHeight.value
    // 收起前键盘高度的 50%
    val threshold = if (prevIme > 0) prevIme / 2 else Int.MAX_VALUE
    // 当前键盘高度为 0，或者键盘高度已经收起到预设阈值以下，都视为“键盘开始收起”
    val shouldClear = chatInputIme > 0 && prevIme > 0 && (imeHeight == 0 || imeHeight < threshold)
    if (shouldClear) {
        chatInputImeHeight.value = 0
    }
    prevImeHeightForClear.value = imeHeight
}
