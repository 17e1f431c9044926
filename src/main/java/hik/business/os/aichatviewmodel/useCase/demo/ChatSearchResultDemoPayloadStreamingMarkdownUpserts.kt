package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.buildAssistantMarkdownMessage
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import kotlinx.coroutines.delay

internal suspend fun FlowCollector<ChatPresentationMessage>.streamingMarkdownUpserts(
    segments: List<String>,
    messageId: String,
) {
    // The first segment is never emitted here, so a list of zero or one segment emits nothing.
    // Each later segment goes out 220 ms apart.
    segments.drop(1).forEachIndexed { index, _ ->
        delay(220)
        val isLast = index == segments.drop(1).lastIndex
        emit(
            // stableSegmentId = 16 and showCursor = isLast went: the markdown builder takes neither.
            buildAssistantMarkdownMessage(
                id = messageId,
                isComplete = !isLast,
                contentMarkdown = segments.drop(1)[index],
            ),
        )
    }
}
