/*
 * Updates a thinking step's target text and persists it through onPersistedTextChange. While
 * streaming has never been stopped, only the target changes, and blank text is also persisted.
 * Once streaming ends without a stop, the text is set and persisted. Unless the step is queued,
 * the finished callback then runs if typing is not already marked finished.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun thinkingStepDetailSync(
    shouldStream: Boolean,
    isStreamStopped: Boolean,
    fullText: String,
    onPersistedTextChange: (String) -> Unit,
    wasStreamStopped: MutableState<Boolean>,
    latestIsQueued: State<Boolean>,
    targetText: MutableState<String>,
    latestHasFinishedTyping: State<Boolean>,
    latestOnFinishedTyping: State<() -> Unit>
) {
    // 流式输出中且未停止时，只更新目标文本。
    if (shouldStream && !isStreamStopped && !wasStreamStopped.value) {
        if (fullText.isBlank()) {
            targetText.value = fullText
            onPersistedTextChange(fullText)
            return
        }

        targetText.value = if (fullText.startsWith(targetText.value)) {
            fullText
        } else {
            alignStreamedText(targetText.value, fullText)
        }
        return
    }

    // A step that was ever stopped keeps its current target, and nothing is persisted.
    if (!isStreamStopped && !wasStreamStopped.value) {
        if (latestIsQueued.value) {
            targetText.value = fullText
            onPersistedTextChange(fullText)
            return
        }

        targetText.value = fullText
        onPersistedTextChange(fullText)

        if (!latestHasFinishedTyping.value) {
            latestOnFinishedTyping.value()
        }
    }
}
