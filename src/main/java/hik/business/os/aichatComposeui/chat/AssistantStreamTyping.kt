/*
 * Runs a typewriter loop that reveals targetText into streamedText one character every 15 ms. Each
 * pass first moves the target up to the latest full text. It shares targetText and
 * streamSourceCompleted with assistantStreamSync. It reads the latest* states on each pass, so
 * values changed while it is suspended are seen. When the shown text equals the target and the
 * source is complete, the finished callback runs unless typing is already marked finished. A
 * non-streaming run then ends, while a streaming run keeps polling every 200 ms.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun assistantStreamTyping(
    shouldStream: Boolean,
    streamedText: MutableState<String>,
    latestFullText: State<String>,
    streamSourceCompleted: MutableState<Boolean>,
    targetText: MutableState<String>,
    latestHasFinishedTyping: State<Boolean>,
    latestOnFinishedTyping: State<() -> Unit>,
    latestStreamSourceCompleted: State<Boolean>
) {
    // 非流式且文本已完整展示时无需再处理。
    if (!shouldStream && streamedText.value == latestFullText.value && streamedText.value.isNotEmpty()) {
        return
    }
    // Reset so that completion comes only from the non-streaming branch or from
    // latestStreamSourceCompleted.
    streamSourceCompleted.value = false
    if (!shouldStream) {
        targetText.value = latestFullText.value
        streamSourceCompleted.value = true
        if (streamedText.value.isEmpty()) {
            streamedText.value = latestFullText.value
            if (!latestHasFinishedTyping.value) {
                latestOnFinishedTyping.value()
            }
            return
        }
    } else if (latestHasFinishedTyping.value) {
        // A streaming message whose typing already finished shows its full text at once, without
        // the loop.
        streamedText.value = latestFullText.value
        return
    }

    while (true) {
        if (streamedText.value == targetText.value && streamSourceCompleted.value && streamedText.value.isNotEmpty()) {
            if (!latestHasFinishedTyping.value) {
                latestOnFinishedTyping.value()
            }
            if (!shouldStream) {
                break
            }
            delay(200.milliseconds)
            continue
        }

        if (latestFullText.value.startsWith(targetText.value)) {
            if (latestFullText.value != targetText.value) {
                targetText.value = latestFullText.value
            }
        } else {
            val aligned = alignStreamedText(targetText.value, latestFullText.value)
            if (aligned != targetText.value) {
                targetText.value = aligned
            }
        }

        // Completion latches, so once it is true it stays true for the rest of this run.
        streamSourceCompleted.value = streamSourceCompleted.value || latestStreamSourceCompleted.value

        // The shown text is aligned to the target before it grows.
        streamedText.value = alignStreamedText(streamedText.value, targetText.value)
        when {
            streamedText.value.isEmpty() && targetText.value.isNotEmpty() -> {
                streamedText.value = targetText.value.take(1)
            }
            // Grow by one character, so "He" shown for the target "Hello" becomes "Hel".
            streamedText.value.length < targetText.value.length -> {
                val nextLength = (streamedText.value.length + 1).coerceAtMost(targetText.value.length)
                streamedText.value = targetText.value.substring(0, nextLength)
            }
        }

        delay(15.milliseconds)
    }
}
