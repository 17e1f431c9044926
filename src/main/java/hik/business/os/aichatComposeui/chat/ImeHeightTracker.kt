/*
 * Runs as one suspending pass per focus gain that settles on a keyboard height in
 * fallbackImeHeight, then polls every 200 ms until the keyboard disappears or focus is lost. The
 * height comes from getKeyboardHeight when positive, otherwise from screen height times a ratio
 * picked from window metrics. isComposerFocused and currentImeHeightPx are re-read throughout, and
 * any reading below 300 px counts as no keyboard. Losing focus before the start or while polling
 * zeroes fallbackImeHeight and reports 0. A vanished keyboard also forces focus clear and resets
 * the three focus flags.
 */
package hik.business.os.aichatComposeui.chat

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

/**
 * 跟踪键盘高度，输入框获焦时调用。
 *
 * 输入框获焦但键盘高度未达阈值时，延迟 400ms 后读取键盘高度；取不到则按屏幕高度比例估算，
 * 仍无结果时在 200/300/500/800ms 后重试，最后再估算一次。
 * 之后每 200ms 检查一次；键盘收起时回调 0 并清理状态
 * （clearFocus / isComposerFocused / userRequestedFocus / pendingFocusNotification）。
 */
internal suspend fun trackImeHeight(
    view: View,
    onImeHeightDetected: (Int) -> Unit,
    focusManager: FocusManager,
    isComposerFocused: MutableState<Boolean>,
    currentImeHeightPx: State<Int>,
    maxImeHeightSeen: MutableState<Int>,
    prevImeHeightPx: MutableState<Int>,
    fallbackImeHeight: MutableState<Int>,
    userRequestedFocus: MutableState<Boolean>,
    pendingFocusNotification: MutableState<Boolean?>,
) {
    // This is the fraction of screen height used as the estimate, so a 2400 px screen gives 1104
    // px; 0.4 replaces it when the maximum window is much larger than the current one.
    val initialCompensationDp = 0.46
    // Nothing is done when unfocused or when the keyboard already reads at least 300 px; only the
    // unfocused case reports 0.
    if (!isComposerFocused.value || currentImeHeightPx.value >= 300) {
        if (!isComposerFocused.value) {
            fallbackImeHeight.value = 0
            onImeHeightDetected(0)
        }
        return
    }
    maxImeHeightSeen.value = 0
    prevImeHeightPx.value = 0
    delay(400)
    // Focus may be lost, or the keyboard may appear, during the wait; either ends the pass without
    // touching fallbackImeHeight.
    if (!isComposerFocused.value) return
    val imeStillVisible = currentImeHeightPx.value >= 300
    if (imeStillVisible) return
    val allScreenImeCompensation =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowManager =
                    view.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                windowManager?.let {
                    val maxBounds = it.maximumWindowMetrics.bounds
                    val currentBounds = it.currentWindowMetrics.bounds

                    // 计算屏幕尺寸（取短边）
                    val maxScreenSize = minOf(maxBounds.width(), maxBounds.height())
                    val currentScreenSize = minOf(currentBounds.width(), currentBounds.height())

                    // 最大窗口短边明显大于当前窗口短边时改用较小的比例
                    if (currentScreenSize > 0) {
                        // For example, a maximum short side of 1800 over a current 1200 gives 1.5,
                        // so 0.4 is used; 1300 over 1200 gives about 1.08 and keeps 0.46.
                        val ratio = maxScreenSize.toFloat() / currentScreenSize
                        if (ratio > 1.3) {
                            0.4
                        } else {
                            initialCompensationDp
                        }
                    } else {
                        initialCompensationDp
                    }
                } ?: initialCompensationDp
            } else {
                // Android 11以下使用恒定值
                initialCompensationDp
            }
        } catch (e: Exception) {
            // Any failure reading window metrics falls back to the default ratio.
            initialCompensationDp
        }

    // A positive direct reading is taken as is and skips estimation.
    var imeHeightPx = getKeyboardHeight(view)
    var hasImeHeightEver = false
    if (imeHeightPx > 0) {
        fallbackImeHeight.value = imeHeightPx
        currentImeHeightPx.value
        hasImeHeightEver = true
    }

    // 为 true 表示当前使用的是按屏幕高度估算的键盘高度
    var usesEstimatedHeight = false

    // 未取到键盘高度时按屏幕高度比例估算
    if (!hasImeHeightEver) {
        val imeHeightPxRaw = currentImeHeightPx.value
        if (imeHeightPxRaw >= 0 && imeHeightPxRaw < 300) {
            val screenHeightPx = view.resources.displayMetrics.heightPixels
            // The estimate is used only if it exceeds the current inset value, which is below 300
            // here. A 2400 px screen at 0.46 gives 1104, so the retries below are usually skipped.
            val compensatedHeight = (screenHeightPx * allScreenImeCompensation).toInt()
            if (compensatedHeight > currentImeHeightPx.value) {
                fallbackImeHeight.value = compensatedHeight
                currentImeHeightPx.value
                hasImeHeightEver = true
                usesEstimatedHeight = true
            }
        }
    }

    if (!hasImeHeightEver) {
        // There are up to four retries, 1800 ms in all, stopping at the first positive reading or
        // when focus is lost. The retries take only direct readings, never estimates.
        for (delayTime in longArrayOf(200, 300, 500, 800)) {
            delay(delayTime)
            if (!isComposerFocused.value) break
            val currentHeightPx = getKeyboardHeight(view)
            if (currentHeightPx > 0) {
                fallbackImeHeight.value = currentHeightPx
                hasImeHeightEver = true
                break
            }
        }
    }
    isComposerFocused.value
    currentImeHeightPx.value
    // A last estimate uses the same formula, but only if the pass is still focused and no height
    // was found.
    if (!hasImeHeightEver && isComposerFocused.value) {
        val imeHeightPxRaw = currentImeHeightPx.value
        if (imeHeightPxRaw >= 0 && imeHeightPxRaw < 300) {
            // 按屏幕高度比例估算键盘高度
            val imeBusy = view.resources.displayMetrics.heightPixels
            val compensatedHeight = (imeBusy * allScreenImeCompensation).toInt()
            if (compensatedHeight > currentImeHeightPx.value) {
                fallbackImeHeight.value = compensatedHeight
                currentImeHeightPx.value
                usesEstimatedHeight = true
                hasImeHeightEver = true
            }
        }
    }
    // Polling starts only with a positive stored height while still focused; otherwise the pass
    // ends without reporting.
    if (!hasImeHeightEver || !isComposerFocused.value || fallbackImeHeight.value <= 0) return
    delay(200)
    while (true) {
        val keepTracking = isComposerFocused.value
        if (!keepTracking) {
            fallbackImeHeight.value = 0
            onImeHeightDetected(0)
            return
        }
        // While estimated, a positive direct reading replaces the estimate and switches to direct
        // mode for later rounds. With no direct reading, the inset value decides whether the
        // keyboard is gone.
        if (usesEstimatedHeight) {
            val currentHeightPx = getKeyboardHeight(view)
            if (currentHeightPx > 0) {
                usesEstimatedHeight = false
                if (currentHeightPx != fallbackImeHeight.value) {
                    fallbackImeHeight.value = currentHeightPx
                }
            } else {
                val currentHeightPxFallback = currentImeHeightPx.value
                if (currentHeightPxFallback <= 0) {
                    fallbackImeHeight.value = 0
                    onImeHeightDetected(0)
                    // The keyboard is judged closed here, so besides reporting 0, focus is
                    // forcibly cleared and the three focus flags are reset.
                    focusManager.clearFocus(force = true)
                    isComposerFocused.value = false
                    userRequestedFocus.value = false
                    pendingFocusNotification.value = false
                    return
                }
            }
        } else {
            // In direct mode only getKeyboardHeight counts, and a reading of zero or below ends
            // tracking the same way.
            val currentHeightPxFinal = getKeyboardHeight(view)
            if (currentHeightPxFinal <= 0) {
                fallbackImeHeight.value = 0
                onImeHeightDetected(0)
                focusManager.clearFocus(force = true)
                isComposerFocused.value = false
                userRequestedFocus.value = false
                pendingFocusNotification.value = false
                return
            }
        }

        val shouldContinue = isComposerFocused.value
        // If focus is lost or fallbackImeHeight drops to 0 between checks, the loop returns
        // without reporting 0.
        val shouldCheck = shouldContinue && fallbackImeHeight.value > 0
        if (!shouldCheck) {
            return
        }
        delay(200)
    }
}
