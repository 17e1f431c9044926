package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.DemoChatData
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import kotlinx.coroutines.delay

/**
 * This reads thoughtStepTextParts[0..2], so it needs three entries. first() throws on an empty
 * segments list.
 */
private suspend fun FlowCollector<ChatPresentationMessage>.thinkingThenStreamUpserts(
    messageId: String,
    segments: List<String>,
) {
    val step1Parts = DemoChatData.thoughtStepTextParts[0]
    var step1Text = ""
    // Each emit carries the text gathered so far. For chunks "a" and "b" it emits "a", then "ab".
    step1Parts.chunks.forEach { chunk ->
        step1Text += chunk
        delay(300)
        emit(
            DemoChatData.buildThoughtProgressMessage(
                stableSegmentId = 0,
                messageId = messageId,
                stepText = step1Text,
            ),
        )
    }
    // After an 800 ms pause, the whole step text is emitted under the next id, 1, which step two's
    // chunks then reuse.
    delay(800)
    emit(
        DemoChatData.buildThoughtProgressMessage(
            stableSegmentId = 1,
            messageId = messageId,
            stepText = step1Parts.chunks.joinToString(""),
        ),
    )
    val step2Parts = DemoChatData.thoughtStepTextParts[1]
    var step2Text = ""
    step2Parts.chunks.forEach { chunk ->
        step2Text += chunk
        delay(300)
        emit(
            DemoChatData.buildThoughtProgressMessage(
                stableSegmentId = 1,
                messageId = messageId,
                stepText = step2Text,
            ),
        )
    }
    delay(800)
    emit(
        DemoChatData.buildThoughtProgressMessage(
            stableSegmentId = 2,
            messageId = messageId,
            stepText = step2Parts.chunks.joinToString(""),
        ),
    )
    val step3Parts = DemoChatData.thoughtStepTextParts[2]
    var step3Text = ""
    step3Parts.chunks.forEach { chunk ->
        step3Text += chunk
        delay(300)
        emit(
            DemoChatData.buildThoughtProgressMessage(
                stableSegmentId = 2,
                messageId = messageId,
                stepText = step3Text,
            ),
        )
    }
    delay(800)
    // With one segment, this first answer upsert is also the streaming one with the cursor.
    emit(
        DemoChatData.buildCompletedThoughtMessage(
            messageId = messageId,
            text = segments.first(),
            isStreaming = segments.size == 1,
            showCursor = segments.size == 1,
        ),
    )
    segments.drop(1).forEachIndexed { index, _ ->
        delay(220)
        emit(
            DemoChatData.buildCompletedThoughtMessage(
                messageId = messageId,
                text = segments.drop(1)[index],
                isStreaming = index == segments.drop(1).lastIndex,
                showCursor = index == segments.drop(1).lastIndex,
            ),
        )
    }
}
