package hik.business.os.aichatviewmodel.useCase.demo

import app.chat.SiteHelper
import aichat.state.buildAssistantMarkdownMessage
import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import kotlinx.coroutines.delay

internal suspend fun FlowCollector<ChatPresentationMessage>.streamingMarkdownWithCustomMessagesUpserts(
    segments: List<String>,
    sessionStore: AIChatSessionStore,
    customMessageId: String,
    messageId: String,
) {
    // Records which cards were appended, so each card is added at most once per call.
    val sentCustomPayloads = mutableSetOf<String>()
    val key = "add_device:$customMessageId"
    segments.drop(1).forEachIndexed { index, _ ->
        delay(220)
        // Custom cards are appended once each, after the second and the fourth streamed segment.
        when (index + 1) {
            // The card is appended before this iteration's emit, so it lands ahead of that
            // segment's text. It needs at least three segments.
            2 -> {
                if (sentCustomPayloads.add("preview:$customMessageId")) {
                    sessionStore.appendMessage(
                        SiteHelper.buildPreviewDeviceMessage(
                            id = customMessageId,
                            content = """{"type": "alarm_device_preview", "data_id": "preview-demo-1", "params": {"title": "AX PRO 配置方案", "siteId": "site-001", "deviceSerial": "Q02718869", "configId": "config-001"}}""",
                            // (null, null, 1, null, 380) were the default-argument call's filler and
                            // mask: every later parameter takes its default.
                        ),
                    )
                }
            }

            // This card needs at least five segments. With fewer, the loop ends before it is
            // reached.
            4 -> {
                if (sentCustomPayloads.add(key)) {
                    sessionStore.appendMessage(
                        SiteHelper.buildAddDeviceMessage(
                            id = customMessageId,
                            content = """{"type": "alarm_device_add_device", "data_id": "alarm-add-1", "params": {}}""",
                            // (null, null, 2, null, 380): as above, every later parameter takes its default.
                        ),
                    )
                }
            }
        }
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
    // This runs once after the loop, even when too few segments meant no card was appended.
    sessionStore.appendMessage(
        // isLatest = true and stableSegmentId = 3 went: the markdown builder takes neither.
        buildAssistantMarkdownMessage(
            id = customMessageId,
            contentMarkdown = "自定义卡片后追加一条 Markdown 消息，用于验证 custom 后续文本段的合并渲染。",
            isComplete = false,
        ),
    )
}
