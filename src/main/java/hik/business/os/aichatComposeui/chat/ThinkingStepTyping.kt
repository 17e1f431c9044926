/*
 * Drives a typewriter effect for a thinking step: it moves a target string toward the latest full
 * text and reveals the persisted text one character every 50 ms until the two match. When
 * streaming is off it jumps straight to the full text, and a stopped stream freezes whatever is
 * already shown. The caller passes State holders so that each pass of the loop reads fresh values,
 * and progress is reported only through onPersistedTextChange and the finished callback.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * 根据"当前展示文本 + 接收文本 + 完成状态"推进思考步骤的打字效果。
 */
internal suspend fun typeThinkingStepText(
    shouldStream: Boolean,
    isStreamStopped: Boolean,
    onPersistedTextChange: (String) -> Unit,
    wasStreamStopped: MutableState<Boolean>,
    latestIsQueued: State<Boolean>,
    latestFullText: State<String>,
    latestHasFinishedTyping: State<Boolean>,
    latestOnFinishedTyping: State<() -> Unit>,
    latestPersistedText: State<String>,
    targetText: MutableState<String>,
    latestIsSourceCompleted: State<Boolean>,
) {
    val shouldStreamThinking = shouldStream
    val shouldSkipAnimation = isStreamStopped || wasStreamStopped.value
    if (!shouldStreamThinking || shouldSkipAnimation) {
        // A stopped stream leaves the shown text as it is rather than jumping to the full text.
        if (!isStreamStopped && !wasStreamStopped.value) {
            if (latestIsQueued.value) {
                // 排队中只做文本对齐，不假设打字已完成，避免队列内容未开始时被提前跳过。
                onPersistedTextChange(latestFullText.value)
            } else {
                onPersistedTextChange(latestFullText.value)
                if (!latestHasFinishedTyping.value) {
                    latestOnFinishedTyping.value()
                }
            }
        }
    } else if (latestHasFinishedTyping.value) {
        onPersistedTextChange(latestFullText.value)
    } else {
        // isStreamStopped is fixed for the whole call, so inside the loop only wasStreamStopped
        // can end it; otherwise it runs until the calling coroutine is cancelled, which delay
        // responds to.
        while (true) {
            val stoppedDuringTyping = isStreamStopped || wasStreamStopped.value
            if (stoppedDuringTyping) {
                break
            }
            val persistedTextValue = latestPersistedText.value
            val targetTextValue = targetText.value
            val hasReachedTargetText =
                persistedTextValue == targetTextValue && latestFullText.value == targetTextValue
            // Fully caught up: poll every 200 ms so that new text or source completion is noticed;
            // an empty string never counts as caught up.
            if (hasReachedTargetText && persistedTextValue.isNotEmpty()) {
                val streamFinished = latestIsSourceCompleted.value
                if (streamFinished && !latestHasFinishedTyping.value) {
                    latestOnFinishedTyping.value()
                }
                delay(200.milliseconds)
                continue
            }
            val fullTextValue = latestFullText.value
            // For example, target "Hel" and full text "Hello" make "Hello" the new target.
            val shouldExtendTarget = fullTextValue.startsWith(targetTextValue)
            if (shouldExtendTarget) {
                if (fullTextValue != targetTextValue) {
                    targetText.value = fullTextValue
                }
            } else {
                val alignedTarget = alignStreamedText(targetTextValue, fullTextValue)
                if (alignedTarget != targetTextValue) {
                    targetText.value = alignedTarget
                }
            }
            val targetTextAfterAlign = targetText.value
            val alignedPersistedText = alignStreamedText(persistedTextValue, targetTextAfterAlign)
            // One more character is revealed on each pass: persisted "He" against target "Hello"
            // becomes "Hel", and an empty persisted text starts at "H"; once it covers the target
            // it is kept as aligned.
            val consumePersistedText = when {
                alignedPersistedText.isEmpty() && targetTextAfterAlign.isNotEmpty() ->
                    targetTextAfterAlign.take(1)

                alignedPersistedText.length < targetTextAfterAlign.length -> {
                    val newLength = (alignedPersistedText.length + 1)
                        .coerceAtMost(targetTextAfterAlign.length)
                    targetTextAfterAlign.substring(0, newLength)
                }

                else -> alignedPersistedText
            }
            onPersistedTextChange(consumePersistedText)
            delay(50.milliseconds)
        }
    }
}
