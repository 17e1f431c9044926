/*
 * Turns a stream of chat send results into assistant presentation messages, choosing what to do by
 * each result's event type. Thought and tool-call events replace the single thinking step shown,
 * chunk events grow the reply text, message_end finishes it, withdraw replaces it with a
 * content-policy notice, and error events become an exception. The collector keeps no state of its
 * own: the title, business id, thought steps, pending-steps flag, reply text, emitted segment
 * indices and seen tag keys all live in objects passed in by the caller, so they last across emits
 * and the caller can read them afterwards. The first reply segment goes downstream as the main
 * assistant message, while later Markdown segments and device tags are written into the
 * publisher's session store or sent through publishAssistantMarkdown. Each chunk splits the whole
 * reply again, so the index and key sets are what stop a segment or tag from being appended twice.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import ezpm.base3.Markdown
import ezpm.base3.UiTag
import ezpm.chat2.ChatMessagePublisher
import app.chat.SiteHelper
import app.util3.AppUtils2
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.ChatThoughtStepStatus
import hik.business.os.aichatviewmodel.error.AIChatBusinessException
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainResult
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.jvm.internal.Ref

/**
 * The shared objects are changed in place with no locking, and each emit finishes all its work
 * before returning, so results are handled strictly in arrival order.
 */
internal class ChatReplyStreamCollector(
    private val titleRef: Ref.ObjectRef<String?>,
    private val aiMessageIdRef: Ref.ObjectRef<String?>,
    private val thoughtSteps: ArrayList<ChatThoughtStep>,
    private val hasPendingSteps: Ref.ObjectRef<Boolean?>,
    private val downstream: FlowCollector<ChatPresentationMessage>,
    private val messageBuilder: HppAiChatMessageProvider,
    private val replyBuilder: StringBuilder,
    private val emittedChunkIndices: LinkedHashSet<Int>,
    private val messageId: String,
    private val seenDeviceKeys: LinkedHashSet<String>,
) : FlowCollector<HppAiChatSendDomainResult> {
    override suspend fun emit(value: HppAiChatSendDomainResult) {
        handleResult(value)
    }

    private suspend fun handleResult(result: HppAiChatSendDomainResult) {
        // The title and business id are updated before the event type is checked, so
        // message_start, heartbeat or a blank thought event can still set them, and an empty value
        // never overwrites a stored one.
        val title = result.title
        if (!title.isNullOrEmpty()) {
            titleRef.element = result.title
        }
        if (result.aiMessageId.length > 0) {
            aiMessageIdRef.element = result.aiMessageId
        }
        // The publisher is fetched from the message provider on every event and receives every
        // Markdown block past index 0 and every device tag.
        val publisher: ChatMessagePublisher = messageBuilder.alarmDeviceViewModel
        val timestamp = result.timestamp
        // message_start and heartbeat have no effect beyond the title and id updates above.
        when (result.eventType) {
            "thought", "tool_call" -> {
                val content = result.content.orEmpty()
                // A blank thought or tool-call body returns before the step list or pending flag
                // is touched, so the previous step stays as it was.
                if (content.isBlank()) return
                // Only the latest step is kept: the list is cleared and refilled with one Thinking
                // step, so a second thought replaces the first instead of adding to it.
                thoughtSteps.clear()
                thoughtSteps.add(
                    ChatThoughtStep(
                        title = result.title,
                        status = ChatThoughtStepStatus.Thinking,
                        detail = content,
                    ),
                )
                // A true flag tells the next chunk or message_end to clear the steps once reply
                // text arrives.
                hasPendingSteps.element = true
                // The message carries the reply built so far, so a thought that arrives mid-reply
                // keeps the text already streamed.
                downstream.emit(
                    messageBuilder.createAssistantMessage(
                        messageId = aiMessageIdRef.element,
                        sessionTitle = titleRef.element,
                        text = replyBuilder.toString(),
                        sequence = timestamp,
                        isStreaming = false,
                        hasThoughtChain = true,
                        stepsCollapsed = false,
                        thoughtSteps = thoughtSteps.toList(),
                    ),
                )
            }

            "message_start" -> Unit
            "clear_chunk" -> {
                // Drops all accumulated reply text so that later chunks build a fresh reply;
                // emitted segment indices and seen tag keys are kept.
                replyBuilder.clear()
                // With no step state yet and no steps, the reply still starts in thought-chain mode
                val hasSteps = if (hasPendingSteps.element == null && thoughtSteps.isEmpty()) true else hasPendingSteps.element
                downstream.emit(
                    messageBuilder.createAssistantMessage(
                        messageId = aiMessageIdRef.element,
                        sessionTitle = titleRef.element,
                        text = "",
                        sequence = timestamp,
                        isStreaming = false,
                        hasThoughtChain = hasSteps,
                        stepsCollapsed = false,
                        thoughtSteps = thoughtSteps.toList(),
                    ),
                )
            }

            "withdraw" -> {
                // Setting false rather than null means a following clear_chunk reports
                // hasThoughtChain false.
                hasPendingSteps.element = false
                // Looks up the localized notice under this key and falls back to the built-in
                // literal when the lookup returns a blank string.
                val sensitiveMessage = localizedString(
                    "hc_sensitive_msg",
                    "很抱歉，刚才的请求由于触发了内容安全政策而被拦截，请尝试使用其他提示或发送反馈",
                ).ifBlank { "很抱歉，刚才的请求由于触发了内容安全政策而被拦截，请尝试使用其他提示或发送反馈" }
                // The notice replaces the reply buffer, so a later message_end finishes and splits
                // the notice instead of the withdrawn text.
                replyBuilder.clear()
                replyBuilder.append(sensitiveMessage)
                // Unlike the other emits, this one uses the constructor's messageId instead of the
                // business id and sends no steps, though the shared step list itself is left
                // unchanged.
                downstream.emit(
                    messageBuilder.createAssistantMessage(
                        messageId = messageId,
                        sessionTitle = titleRef.element,
                        text = sensitiveMessage,
                        sequence = timestamp,
                        isStreaming = true,
                        hasThoughtChain = null,
                        stepsCollapsed = true,
                        thoughtSteps = emptyList(),
                    ),
                )
            }

            "message_end" -> {
                // Worked case: with one step in the list and the flag true, collapsed becomes
                // false, the steps are cleared and the flag becomes false; with an empty list,
                // collapsed and the flag both become null.
                val hasThoughtChain = thoughtSteps.isNotEmpty()
                var collapsed = if (!hasThoughtChain) null else false
                if (collapsed == false && hasPendingSteps.element == true) {
                    thoughtSteps.clear()
                }
                hasPendingSteps.element = collapsed
                // The whole accumulated reply is split into blocks; only a Markdown block at index
                // 0 goes downstream, and later blocks are published by index.
                val segments = AppUtils2.splitUiBlocks(replyBuilder.toString())
                segments.forEachIndexed { index, block ->
                    when (block) {
                        is Markdown -> {
                            // The first segment becomes the final main message, with
                            // stepsCollapsed true and hasThoughtChain taken from collapsed.
                            if (index == 0) {
                                downstream.emit(
                                    messageBuilder.createAssistantMessage(
                                        messageId = aiMessageIdRef.element,
                                        sessionTitle = titleRef.element,
                                        text = (block as Markdown).text,
                                        sequence = timestamp,
                                        isStreaming = true,
                                        hasThoughtChain = collapsed,
                                        stepsCollapsed = true,
                                        thoughtSteps = thoughtSteps.toList(),
                                    ),
                                )
                            } else {
                                // Later Markdown blocks go through the publisher with their block
                                // index as the sequence and the constructor's messageId, and the
                                // business id is passed separately.
                                publisher.publishAssistantMarkdown(
                                    messageId = messageId,
                                    text = (block as Markdown).text,
                                    sequence = index,
                                    businessId = aiMessageIdRef.element,
                                    sessionTitle = titleRef.element,
                                    timestamp = timestamp,
                                    isStreaming = true,
                                    hasThoughtChain = true,
                                    thoughtSteps = emptyList(),
                                )
                            }
                        }

                        is UiTag -> {
                            val segment = (block as UiTag).segment
                            // Set.add returns false for a type-and-payload pair already seen,
                            // including one seen during chunks, so a tag appended while streaming
                            // is not appended again here.
                            if (seenDeviceKeys.add("${segment.type}:${segment.payloadJson}")) {
                                // Only these two tag types produce a message, built from the
                                // stream's message id and the tag's payload (the current device
                                // message holds no title, sequence or business id).
                                if (segment.type == "alarm_device_preview") {
                                    publisher.sessionStore.value.appendMessage(
                                        SiteHelper.buildPreviewDeviceMessage(
                                            id = messageId,
                                            content = segment.payloadJson,
                                        ),
                                    )
                                } else if (segment.type == "alarm_device_add_device") {
                                    publisher.sessionStore.value.appendMessage(
                                        SiteHelper.buildAddDeviceMessage(
                                            id = messageId,
                                            content = segment.payloadJson,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
                // If the reply splits into no segments, or its first segment is not Markdown, an
                // empty final message is still emitted so that the last state downstream carries
                // isStreaming true.
                if (segments.firstOrNull() !is Markdown) {
                    downstream.emit(
                        messageBuilder.createAssistantMessage(
                            messageId = aiMessageIdRef.element,
                            sessionTitle = titleRef.element,
                            text = "",
                            sequence = timestamp,
                            isStreaming = true,
                            hasThoughtChain = collapsed,
                            stepsCollapsed = true,
                            thoughtSteps = thoughtSteps.toList(),
                        ),
                    )
                }
            }

            "chunk" -> {
                // New content is appended and the full reply is split again on every chunk, so
                // block indices refer to positions in the whole reply, not in this chunk.
                val text = replyBuilder.append(result.content.orEmpty()).toString()
                val segments = AppUtils2.splitUiBlocks(text)
                // Holds the index-0 Markdown text and stays null when the first block is a tag or
                // the split returns nothing.
                var firstSegmentText: String? = null
                segments.forEachIndexed { index, block ->
                    when (block) {
                        is Markdown -> {
                            if (index == 0) {
                                firstSegmentText = (block as Markdown).text
                            } else if (emittedChunkIndices.add(index)) {
                                // The first time a Markdown block appears at an index it is
                                // appended as a new segment message. For example, if the split
                                // gives Markdown, tag, Markdown, index 2 is recorded here, and the
                                // next chunk that still has a block at index 2 takes the
                                // publishAssistantMarkdown path below.
                                publisher.sessionStore.value.appendMessage(
                                    ChatPresentationMessage(
                                        id = messageId,
                                        kind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                                        isUser = false,
                                        sequence = timestamp,
                                        text = (block as Markdown).text,
                                        sessionTitle = titleRef.element,
                                        hasThoughtChain = null,
                                        stepsCollapsed = false,
                                        thoughtSteps = emptyList(),
                                        isStreaming = false,
                                        isSegment = true,
                                        businessId = aiMessageIdRef.element,
                                        segmentSequence = index,
                                    ),
                                )
                            } else {
                                // Repeat indices go through publishAssistantMarkdown with the
                                // block's text as split again from the whole reply.
                                publisher.publishAssistantMarkdown(
                                    messageId = messageId,
                                    text = (block as Markdown).text,
                                    sequence = index,
                                    businessId = aiMessageIdRef.element,
                                    sessionTitle = titleRef.element,
                                    timestamp = timestamp,
                                    isStreaming = false,
                                    hasThoughtChain = false,
                                    thoughtSteps = emptyList(),
                                )
                            }
                        }

                        is UiTag -> {
                            val segment = (block as UiTag).segment
                            // Uses the same seenDeviceKeys set as message_end, so each distinct
                            // type-and-payload pair is handled at most once per collector across
                            // both events.
                            if (seenDeviceKeys.add("${segment.type}:${segment.payloadJson}")) {
                                if (segment.type == "alarm_device_preview") {
                                    publisher.sessionStore.value.appendMessage(
                                        SiteHelper.buildPreviewDeviceMessage(
                                            id = messageId,
                                            content = segment.payloadJson,
                                        ),
                                    )
                                } else if (segment.type == "alarm_device_add_device") {
                                    publisher.sessionStore.value.appendMessage(
                                        SiteHelper.buildAddDeviceMessage(
                                            id = messageId,
                                            content = segment.payloadJson,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
                // Same step clearing as message_end: the first chunk after a thought step clears
                // the list and leaves the flag false, and later chunks see an empty list and set
                // the flag to null.
                val hasThoughtChain = thoughtSteps.isNotEmpty()
                var collapsed = if (!hasThoughtChain) null else false
                if (collapsed == false && hasPendingSteps.element == true) {
                    thoughtSteps.clear()
                }
                hasPendingSteps.element = collapsed
                // hasThoughtChain is forced to true when there is no first text and no steps. For
                // example, the first chunk after a thought with text "Hi" gives false, while an
                // index-0 tag, with the steps just cleared, gives true.
                downstream.emit(
                    messageBuilder.createAssistantMessage(
                        messageId = aiMessageIdRef.element,
                        sessionTitle = titleRef.element,
                        text = firstSegmentText.orEmpty(),
                        sequence = timestamp,
                        isStreaming = false,
                        hasThoughtChain = if (firstSegmentText.isNullOrBlank() && thoughtSteps.isEmpty()) true else collapsed,
                        stepsCollapsed = false,
                        thoughtSteps = thoughtSteps.toList(),
                    )
                )
            }

            "error" -> {
                // The raw content is used as the message at first; if it parses as a JSON object,
                // its errorCode field supplies the code and a non-null message field replaces the
                // text.
                var message = result.content.orEmpty()
                // runCatching turns unparsable content into null, and valid JSON that is not an
                // object also gives null, so plain-text errors keep the code UNKNOWN and their raw
                // text.
                val root = runCatching { Json.parseToJsonElement(message) as? JsonObject }.getOrNull()
                val errorCode = root?.get("errorCode")?.jsonPrimitive?.contentOrNull ?: "UNKNOWN"
                root?.get("message")?.jsonPrimitive?.contentOrNull?.let {
                    message = it
                }
                // Throwing from emit ends collection and passes the exception to whoever collects
                // the upstream flow; nothing is emitted for the error.
                throw AIChatBusinessException(errorCode = errorCode, message = message)
            }

            "heartbeat" -> Unit
            else -> downstream.emit(
                messageBuilder.createAssistantMessage(
                    messageId = aiMessageIdRef.element,
                    sessionTitle = titleRef.element,
                    text = when {
                        // Unknown event types still emit a message: the accumulated reply is used
                        // first, then the event's own content, otherwise empty text, and
                        // hasThoughtChain copies the pending flag unchanged.
                        replyBuilder.isNotEmpty() -> replyBuilder.toString()
                        !result.content.isNullOrEmpty() -> result.content ?: ""
                        else -> ""
                    },
                    sequence = timestamp,
                    isStreaming = false,
                    hasThoughtChain = hasPendingSteps.element,
                    stepsCollapsed = false,
                    thoughtSteps = thoughtSteps.toList(),
                )
            )
        }
    }
}
