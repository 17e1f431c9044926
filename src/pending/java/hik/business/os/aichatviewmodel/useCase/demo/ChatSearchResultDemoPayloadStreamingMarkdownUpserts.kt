package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.DemoChatData
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import kotlinx.coroutines.delay

private suspend fun FlowCollector<ChatPresentationMessage>.streamingMarkdownUpserts(
    segments: List<String>,
    messageId: String,
) {
    // The first segment is never emitted here, so a list of zero or one segment emits nothing.
    // Each later segment goes out 220 ms apart under segment id 16.
    segments.drop(1).forEachIndexed { index, _ ->
        delay(220)
        val isLast = index == segments.drop(1).lastIndex
        emit(
            DemoChatData.buildSimpleMarkdownMessage(
                stableSegmentId = 16,
                messageId = messageId,
                isStreaming = isLast,
                showCursor = isLast,
                text = segments.drop(1)[index],
            ),
        )
    }
}
