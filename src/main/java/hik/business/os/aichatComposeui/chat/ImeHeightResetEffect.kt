/*
 * Watches the IME height across calls and, when it drops from above 0 to 0, reports height 0 and
 * zeroes the fallback height. If the composer was focused and more than 200px was seen, it also
 * clears focus and sets a false pending focus notification, which ComposerFocusNotifyEffect later
 * delivers. prevImeHeightPx holds the height from the prior call.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * IME 关闭重置效果
 *
 * 检测 IME 高度从大于0回落到0，且 maxImeHeightSeen 超过200px阈值时，
 * 重置所有聚焦状态（清除焦点、重置标志、通知外部回调）。
 */
internal class ImeHeightResetEffect(
    private val imeHeightPx: Int,
    private val onImeHeightDetected: (Int) -> Unit,
    private val focusManager: FocusManager,
    private val maxImeHeightSeen: MutableState<Int>,
    private val prevImeHeightPx: MutableState<Int>,
    private val isComposerFocused: MutableState<Boolean>,
    private val localFallbackImeHeight: MutableState<Int>,
    private val userRequestedFocus: MutableState<Boolean>,
    private val pendingFocusNotification: MutableState<Boolean?>
) {
    operator fun invoke() {
        // 记录见过的最大 IME 高度
        if (imeHeightPx > maxImeHeightSeen.value) {
            maxImeHeightSeen.value = imeHeightPx
        }

        // 读取状态值（结果未使用）
        prevImeHeightPx.value
        isComposerFocused.value
        localFallbackImeHeight.value
        maxImeHeightSeen.value

        // 检测 IME 从打开状态关闭（onImeHeightDetected 回调路径）。
        if (prevImeHeightPx.value > 0 && imeHeightPx == 0 &&
            isComposerFocused.value &&
            maxImeHeightSeen.value > 200) {
            localFallbackImeHeight.value = 0
            onImeHeightDetected(0)

            // 清除焦点并重置聚焦相关标志
            focusManager.clearFocus(force = true)
            isComposerFocused.value = false
            userRequestedFocus.value = false
            pendingFocusNotification.value = false
            // Zeroed so that the next open must again exceed 200px before a close resets focus.
            maxImeHeightSeen.value = 0
        } else if (prevImeHeightPx.value > 0 && imeHeightPx == 0 &&
            localFallbackImeHeight.value > 0) {
            // 仅回退高度路径下的 IME 关闭
            localFallbackImeHeight.value
            localFallbackImeHeight.value = 0
            onImeHeightDetected(0)
        }
        // Written last so that the next call compares against this call's height.
        prevImeHeightPx.value = imeHeightPx
    }
}
