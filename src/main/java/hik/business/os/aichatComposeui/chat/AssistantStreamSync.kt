/*
 * Copies the latest assistant text into shared Compose states. While streaming, blank text is
 * ignored, and other text becomes the new target, passed through alignStreamedText first when it
 * does not extend the old target. Without streaming, the full text is applied at once and the
 * source is marked complete.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState

internal fun assistantStreamSync(
    fullText: String,
    shouldStream: Boolean,
    isStreamSourceCompleted: Boolean,
    targetText: MutableState<String>,
    streamedText: MutableState<String>,
    streamSourceCompleted: MutableState<Boolean>
) {
    if (fullText.isBlank()) {
        // 流式阶段的空文本暂不同步。
        if (!shouldStream) {
            targetText.value = fullText
            streamedText.value = fullText
        }
        return
    }

    if (!shouldStream) {
        targetText.value = fullText
        streamSourceCompleted.value = true
        return
    }

    // When the old target is a prefix of the new text, for example "Hel" then "Hello", the target
    // just grows.
    targetText.value = if (fullText.startsWith(targetText.value)) {
        fullText
    } else {
        alignStreamedText(targetText.value, fullText)
    }

    if (isStreamSourceCompleted) {
        streamSourceCompleted.value = true
    }
}
