package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import ezpm.base3.Markdown
import ezpm.base3.UiTag
import app.chat.model.ChatHistoryRepository
import app.chat.model.ChatMessageHistoryPage
import app.chat.model.HistoryQuery
import ezpm.aichat3.ContextProvider as ChatStringProvider
import ezpm.aichat3.ScopeCallback as ConversationContextProvider
import app.chat.SiteHelper.buildAddDeviceMessage
import app.chat.SiteHelper.buildPreviewDeviceMessage
import ezpm.util4.AppHelpers.toFeedbackValue
import app.util3.AppUtils2.splitUiBlocks
import ezpm.alarmport.AlarmNetworkPort
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.currentTimestampText
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext
import hik.common.os.localizablemanagement.kmp.localizedString

/**
 * Maps paged AI alarm chat history to chat presentation messages.
 */
class HppAiChatMessageHistoryProvider(
    private val networkPort: AlarmNetworkPort,
    private val conversationContextProvider: ConversationContextProvider,
    stringProvider: ChatStringProvider,
) : ChatHistoryRepository {
    /**
     * Returns at most one server page of 20 items, flattened into display messages in
     * chronological order.
     */
    override suspend fun loadPreviousMessages(query: HistoryQuery): ChatMessageHistoryPage {
        // With no conversation context no request is made and an empty default page is returned.
        val context = (conversationContextProvider() as HppAiChatConversationContext?) ?: return ChatMessageHistoryPage()
        val page = networkPort.loadMessageList(
            AiAlarmMessageDomainQuery(
                chatId = context.chatId,
                ts = query.beforeTimestampEpochMillis,
                pageSize = 20,
            ),
        )

        // Reverse the page order and skip messages of type 1.
        val messages = page.messageList
            .asReversed()
            .filter { item -> item.messageType != 1 }
            .flatMap { item ->
                val title = context.title.orEmpty()
                // Assistant replies (role 0) with status 2 were blocked by the content policy, with status 1 stopped.
                val text = when {
                    // These replacement texts take the place of the stored content entirely, so it
                    // is never shown for these statuses.
                    item.role == 0 &&
                        item.status == 2 ->
                        localizedString(
                            "hc_sensitive_msg",
                            "\u5f88\u62b1\u6b49\uff0c\u521a\u624d\u7684\u8bf7\u6c42\u7531\u4e8e\u89e6\u53d1\u4e86\u5185\u5bb9\u5b89\u5168\u653f\u7b56\u800c\u88ab\u62e6\u622a\uff0c\u8bf7\u5c1d\u8bd5\u4f7f\u7528\u5176\u4ed6\u63d0\u793a\u6216\u53d1\u9001\u53cd\u9988",
                        )
                    item.role == 0 &&
                        item.status == 1 ->
                        localizedString("ai_output_stop_name", "\u5df2\u505c\u6b62")
                    else -> item.content
                }
                // Only stopped assistant replies carry a status; user messages use Sent instead.
                val statusText = if (item.role == 0 &&
                    item.status == 1
                ) "stopped" else null
                // User messages (role 1) are not split into blocks and always show the raw
                // content, never the replacement text.
                val mappedBlocks = if (item.role == 1) {
                    listOf(
                        // The message's names for the old localId / kind / isSelf / statusText /
                        // timestampText (the record's epoch millis) / text / isHistoryMessage.
                        ChatPresentationMessage(
                            id = item.id,
                            messageKind = ChatMessageKind.UserText.rawValue,
                            isFromCurrentUser = true,
                            status = ChatMessageStatus.Sent.rawValue,
                            timestampEpochMillis = item.createTime,
                            plainText = item.content,
                            isHistory = true,
                        ),
                    )
                } else {
                    // index counts every split block, including blank or unknown ones that get
                    // dropped, so bubbleSegmentIndex can have gaps. For blocks [blank Markdown,
                    // preview tag] the preview gets bubbleSegmentIndex 1.
                    splitUiBlocks(text).mapIndexedNotNull { index, block ->
                        when (block) {
                            is Markdown -> if (block.text.isBlank()) {
                                // Blank markdown segments, such as whitespace between UI tags,
                                // produce no message.
                                null
                            } else {
                                // Same names as above; conversationTitle is the footer title that
                                // CommonUtils2.toChatMessages also sets, blockIndex the bubble
                                // segment index, feedbackValue the assistant feedback.
                                ChatPresentationMessage(
                                    id = item.id,
                                    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                                    isFromCurrentUser = false,
                                    footerText = title,
                                    displayNameText = null,
                                    status = statusText,
                                    timestampEpochMillis = item.createTime,
                                    assistantFeedbackValue = toFeedbackValue(item.isLiked),
                                    bubbleSegmentIndex = index,
                                    markdownText = block.text,
                                    isHistory = true,
                                    allowExposureRecord = true,
                                )
                            }
                            is UiTag -> when (block.segment.type) {
                                "alarm_device_preview" ->
                                    // SiteHelper's device-card builder takes no segment index: set on the copy.
                                    buildPreviewDeviceMessage(
                                        id = item.id,
                                        content = block.segment.payloadJson,
                                        timestampText = currentTimestampText(item.createTime),
                                        feedback = toFeedbackValue(item.isLiked),
                                    ).copy(bubbleSegmentIndex = index)
                                "alarm_device_add_device" ->
                                    buildAddDeviceMessage(
                                        id = item.id,
                                        content = block.segment.payloadJson,
                                        timestampText = currentTimestampText(item.createTime),
                                        feedback = toFeedbackValue(item.isLiked),
                                    ).copy(bubbleSegmentIndex = index)
                                else -> null
                            }
                            // splitUiBlocks gives only Markdown and UiTag blocks.
                            else -> null
                        }
                    }.ifEmpty {
                        // If every block was dropped, one empty markdown message without
                        // bubbleSegmentIndex keeps the item visible with its status and feedback.
                        listOf(
                            ChatPresentationMessage(
                                id = item.id,
                                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                                isFromCurrentUser = false,
                                footerText = title,
                                status = statusText,
                                timestampEpochMillis = item.createTime,
                                assistantFeedbackValue = toFeedbackValue(item.isLiked),
                                markdownText = "",
                                isHistory = true,
                                allowExposureRecord = true,
                            ),
                        )
                    }
                }
                // One history item can expand into several messages, all sharing item.id as
                // id and kept in block order.
                mappedBlocks
            }

        // hasMore comes from the server page, so filtering can yield fewer than 20 messages, even
        // none, while more pages remain.
        return ChatMessageHistoryPage(messages = messages, hasPrevious = page.hasMore)
    }
}
