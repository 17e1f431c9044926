package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.buildCompletedThoughtMessage
import aichat.state.buildThoughtProgressMessage
import aichat.state.thoughtStepTextParts
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import kotlinx.coroutines.delay

/**
 * This reads thoughtStepTextParts[0..2], so it needs three entries. first() throws on an empty
 * segments list.
 */
internal suspend fun FlowCollector<ChatPresentationMessage>.thinkingThenStreamUpserts(
    messageId: String,
    segments: List<String>,
) {
    val step1Parts = thoughtStepTextParts[0]
    var step1Text = ""
    // Each emit carries the text gathered so far. For chunks "a" and "b" it emits "a", then "ab".
    step1Parts.chunks.forEach { chunk ->
        step1Text += chunk
        delay(300)
        emit(
            buildThoughtProgressMessage(
                stepIndex = 0,
                id = messageId,
                detail = step1Text,
            ),
        )
    }
    // After an 800 ms pause, the whole step text is emitted under the next step index, 1, which
    // step two's chunks then reuse.
    delay(800)
    emit(
        buildThoughtProgressMessage(
            stepIndex = 1,
            id = messageId,
            detail = step1Parts.chunks.joinToString(""),
        ),
    )
    val step2Parts = thoughtStepTextParts[1]
    var step2Text = ""
    step2Parts.chunks.forEach { chunk ->
        step2Text += chunk
        delay(300)
        emit(
            buildThoughtProgressMessage(
                stepIndex = 1,
                id = messageId,
                detail = step2Text,
            ),
        )
    }
    delay(800)
    emit(
        buildThoughtProgressMessage(
            stepIndex = 2,
            id = messageId,
            detail = step2Parts.chunks.joinToString(""),
        ),
    )
    val step3Parts = thoughtStepTextParts[2]
    var step3Text = ""
    step3Parts.chunks.forEach { chunk ->
        step3Text += chunk
        delay(300)
        emit(
            buildThoughtProgressMessage(
                stepIndex = 2,
                id = messageId,
                detail = step3Text,
            ),
        )
    }
    delay(800)
    // With one segment, this first answer upsert is also the last one, the one left incomplete.
    emit(
        // showCursor went (the builder takes none); isCollapsed is the file's own default for a
        // markdown reply (buildAssistantMarkdownMessage).
        buildCompletedThoughtMessage(
            id = messageId,
            contentMarkdown = segments.first(),
            isCollapsed = false,
            isComplete = segments.size != 1,
        ),
    )
    segments.drop(1).forEachIndexed { index, _ ->
        delay(220)
        emit(
            buildCompletedThoughtMessage(
                id = messageId,
                contentMarkdown = segments.drop(1)[index],
                isCollapsed = false,
                isComplete = index != segments.drop(1).lastIndex,
            ),
        )
    }
}
