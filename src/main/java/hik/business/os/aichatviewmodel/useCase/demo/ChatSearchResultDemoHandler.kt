/*
 * Serves scripted demo replies to chat submissions and message actions, choosing each one by
 * matching the trimmed draft text or the action id. A submission gets either a finished reply, or
 * a first message paired with a cold flow of upserts that carries the same message id and runs on
 * the injected dispatcher. Image replies rebuild their targets from a month number taken from the
 * text or the action payload. Input that matches nothing gets null. Resume returns an empty reply,
 * and cancel and stop do nothing.
 */
package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.buildAssistantMarkdownMessage
import aichat.state.buildDemoSearchResults
import aichat.state.buildDemoTargets
import aichat.state.buildImageAnalysisResultMessage
import aichat.state.buildTextSearchResultMessage
import aichat.state.buildThoughtProgressMessage
import aichat.state.escapeJson
import aichat.state.extractJsonStringValue
import aichat.state.parseMonthSuffix
import aichat.state.toSearchTargetViewState
import aichat.state.DemoSearchTarget
import aichat.state.DemoVehicle
import aichat.state.DemoVehicleOwner
import aichat.state.DemoVehicleTimeline
import ezpm.chat.params.HandleMessageActionParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.chat3.AssistantReplyDto
import ezpm.chat.PendingResumeContext
import ezpm.functions.DispatchFunction
import app.chat.model.ChatFormRepository
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatImageSearchResultMessageViewState
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.assistantImageAnalysisResultMessage
import hik.business.os.aichatviewmodel.entity.assistantImageSearchResultMessage
import hik.business.os.aichatviewmodel.entity.assistantTextSearchResultMessage
import hik.business.os.aichatviewmodel.entity.currentTimestampText
import hik.business.os.aichatviewmodel.entity.nextMessageId
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The dispatcher is used only to run the streaming upsert flows. The session store is resolved
 * through Koin when it is first read.
 */
class ChatSearchResultDemoHandler(
    private val markdownStreamDispatcher: CoroutineDispatcher,
) : KoinComponent, ChatFormRepository {

    /**
     * Koin's inject() is lazy, so the store is looked up on first access. Only the "ui" branch
     * reads it.
     */
    private val sessionStore: AIChatSessionStore by inject()

    override suspend fun replyForSubmit(
        params: SubmitComposerDraftParams,
    ): AssistantReplyDto? {
        // A null text becomes empty and matches no branch, so it ends at the final null. Trimming
        // lets " markdown " match. Only the markdown, ui and thinking keywords ignore case.
        val normalizedText = params.text.orEmpty().trim()
        // The first message shows the first batch. It is marked complete only when there is a
        // single batch. Otherwise the upsert flow receives all the batches under the same id, so
        // later updates land on this message. first() throws if the batch list is empty.
        if (normalizedText.equals("markdown", ignoreCase = true)) {
            val markdownDemoBatches = aichat.state.markdownDemoBatches
            val messageId = nextMessageId("assistant-markdown-stream")
            // flow {} is cold, so nothing streams until the caller collects it. flowOn moves the
            // emitting code onto markdownStreamDispatcher, while collection stays in the caller's
            // context.
            return AssistantReplyDto(
                messages = listOf(
                    buildAssistantMarkdownMessage(
                        id = messageId,
                        contentMarkdown = markdownDemoBatches.first(),
                        isComplete = markdownDemoBatches.size == 1,
                    )
                ),
                messageUpserts = flow { streamingMarkdownUpserts(
                    segments = markdownDemoBatches,
                    messageId = messageId,
                ) }.flowOn(markdownStreamDispatcher),
            )
        }
        // This check runs after the markdown branch, so "markdown" still wins. The match is
        // case-sensitive. On the first send, any text containing "error" throws. On a retry
        // (isRetry true), the same text goes on to the branches below.
        if (normalizedText.contains("error") && !params.isRetry) {
            throw RuntimeException("模拟发送失败：请点击异常按钮重试")
        }
        val thoughtSteps = aichat.state.thoughtSteps
        if (normalizedText.equals("ui", ignoreCase = true)) {
            val uiDemoBatches = aichat.state.uiDemoBatches
            // Custom messages go to the pending thinking message when the caller supplies one.
            // When thinkingMessageId is null, they go to this new stream message.
            val thinkingMessageId = params.thinkingMessageId
            // The store is read here, on the caller's thread, so the flow body captures the
            // resolved instance instead of resolving it later on the stream dispatcher.
            val sessionStoreValue = sessionStore
            val messageId = nextMessageId("assistant-markdown-inline-ui-stream")
            val thoughtTargetMessageId = thinkingMessageId ?: messageId
            return AssistantReplyDto(
                messages = listOf(
                    buildAssistantMarkdownMessage(
                        id = messageId,
                        contentMarkdown = uiDemoBatches.first(),
                        isComplete = uiDemoBatches.size == 1,
                    )
                ),
                messageUpserts = flow { streamingMarkdownWithCustomMessagesUpserts(
                    segments = uiDemoBatches,
                    sessionStore = sessionStoreValue,
                    customMessageId = thoughtTargetMessageId,
                    messageId = messageId,
                ) }.flowOn(markdownStreamDispatcher),
            )
        }
        // The reply opens with a thought-progress message at step 0. The upsert flow gets the same
        // id along with the markdown batches, so the thinking and the streamed text update this
        // one message instead of adding new ones.
        if (normalizedText.equals("thinking", ignoreCase = true)) {
            val markdownDemoBatches = aichat.state.markdownDemoBatches
            val messageId = nextMessageId("assistant-thinking-stream")
            return AssistantReplyDto(
                messages = listOf(
                    buildThoughtProgressMessage(0, messageId, null)
                ),
                messageUpserts = flow { thinkingThenStreamUpserts(
                    messageId = messageId,
                    segments = markdownDemoBatches,
                ) }.flowOn(markdownStreamDispatcher),
            )
        }
        // The whole trimmed text must match exactly, punctuation included; any other wording falls
        // through. The reply is one complete custom message whose payload is JSON written by hand.
        if (normalizedText == "帮我检索今天上午在园区南门附近出现的黑色轿车。") {
            val messageId = nextMessageId("assistant-vehicle-search")
            // Of these two vehicles, only their count and their timelines reach the payload.
            // "total" becomes 2, and the owner block reads the first vehicle only.
            val vehicles = listOf(
                DemoVehicle(
                    owner = DemoVehicleOwner(), // personGroupSize = 8: the owner holds no group size, and the payload below writes none
                    timeline = DemoVehicleTimeline(recordId = "record-demo-1"),
                ),
                DemoVehicle(
                    owner = DemoVehicleOwner(), // personGroupSize = 8: the owner holds no group size, and the payload below writes none
                    timeline = DemoVehicleTimeline(recordId = "record-demo-2"),
                ),
            )
            val firstVehicle = vehicles.first()
            // The result has the shape
            // {"errorCode":"0","message":"","data":{"pageSize":20,"total":2,"vehicleInfo":{…},"personGroups":{"owner":{…}},"timeline":[…]}}.
            // Owner fields pass through escapeJson, so a quote or backslash in them stays inside
            // its string.
            val labelModelsJson = buildString {
                append("{\"errorCode\":\"0\",\"message\":\"\",\"data\":{\"pageSize\":20,\"total\":")
                append(vehicles.size)
                append(",\"vehicleInfo\":")
                // vehicleInfo is a fixed block: the same id, list name and numeric codes on every
                // reply.
                append(
                    "{" +
                        "\"vehicleId\":\"${escapeJson("vehicle-demo-1")}\"," +
                        "\"plateListName\":\"${escapeJson("SUV")}\"," +
                        "\"brand\":1," +
                        "\"color\":1," +
                        "\"model\":1" +
                        "}"
                )
                append(",\"personGroups\":{\"owner\":")
                append(
                    "{" +
                        "\"personId\":\"${escapeJson(firstVehicle.owner.personId)}\"," +
                        "\"name\":\"${escapeJson(firstVehicle.owner.name)}\"," +
                        "\"phone\":\"${escapeJson(firstVehicle.owner.phone)}\"," +
                        "\"email\":\"${escapeJson("")}\"," +
                        "\"type\":\"${escapeJson(firstVehicle.owner.type)}\"" +
                        "}"
                )
                // The brace closes the personGroups object before the timeline key is opened at
                // the data level.
                append("},\"timeline\":")
                // Each timeline becomes one JSON entry. The entries are joined with commas inside
                // brackets, so two vehicles give "[entry1,entry2]".
                append(
                    vehicles.map { it.timeline }.joinToString(
                        prefix = "[",
                        postfix = "]",
                    ) { item -> DispatchFunction(17).invoke(item) as String } // kind 17 writes one timeline entry's JSON
                )
                // The first brace closes "data" and the second closes the root object. Together
                // they balance the braces opened at the start.
                append("}}")
            }
            // No upserts follow this reply, so the message is marked complete at once. It shows a
            // timestamp and carries one localized tip as its only thought step, with the thought
            // header hidden.
            val timestampText = currentTimestampText()
            return AssistantReplyDto(
                messages = listOf(
                    ChatPresentationMessage(
                        id = messageId,
                        messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
                        isFromCurrentUser = false,
                        timestampText = timestampText,
                        showsTimestamp = true,
                        customMessageType = "vehicle_comprehensive_search_ui",
                        customPayloadJson = labelModelsJson,
                        showsThoughtHeader = false,
                        thoughtSteps = listOf(
                            ChatThoughtStep(detail = localizedString("hc_vehicle_default_think_tip", "")),
                        ),
                        isResponseCompleted = true,
                    )
                )
            )
        }
        // The encrypted prefix is tried before "text-" because "text-encrypted-…" also begins with
        // "text-". For "text-encrypted-5", the month is 5: it becomes the result count and is
        // echoed in the query "text-encrypted-5".
        parseMonthSuffix(normalizedText, "text-encrypted-")?.let { month ->
            return AssistantReplyDto(
                listOf(
                    assistantTextSearchResultMessage(
                        id = nextMessageId("assistant-text-search"),
                        viewState = buildTextSearchResultMessage(
                            count = month,
                            query = "text-encrypted-$month",
                            isEncrypted = true,
                        ),
                    )
                )
            )
        }
        // This runs only when the encrypted prefix did not match. "text-3" gives three results
        // with the query "text-3".
        parseMonthSuffix(normalizedText, "text-")?.let { month ->
            return AssistantReplyDto(
                listOf(
                    assistantTextSearchResultMessage(
                        id = nextMessageId("assistant-text-search"),
                        viewState = buildTextSearchResultMessage(
                            count = month,
                            query = "text-$month",
                            isEncrypted = false,
                        ),
                    )
                )
            )
        }
        // Again the longer prefix comes first. "image-encrypted-4" yields the image name
        // "chat_search_demo_image-encrypted-4" and targets built for 4. The reply adds a sent
        // user-image message followed by the analysis of that same image.
        parseMonthSuffix(normalizedText, "image-encrypted-")?.let { month ->
            val imageName = "chat_search_demo_image-encrypted-$month"
            val targets = buildDemoTargets(month, imageName, isEncrypted = true)
            return AssistantReplyDto(
                listOf(
                    ChatPresentationMessage(
                        id = nextMessageId("user-image"),
                        messageKind = ChatMessageKind.UserImage.rawValue,
                        isFromCurrentUser = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        localImageReference = imageName,
                    ),
                    assistantImageAnalysisResultMessage(
                        id = nextMessageId("assistant-image-analysis"),
                        viewState = buildImageAnalysisResultMessage(
                            sourceImageName = imageName,
                            targets = targets,
                        ),
                    ),
                )
            )
        }
        // This is the unencrypted form. "image-2" yields "chat_search_demo_image-2", a user-image
        // message and an analysis whose targets are built for 2.
        parseMonthSuffix(normalizedText, "image-")?.let { month ->
            val imageName = "chat_search_demo_image-$month"
            val targets = buildDemoTargets(month, imageName, isEncrypted = false)
            return AssistantReplyDto(
                listOf(
                    ChatPresentationMessage(
                        id = nextMessageId("user-image"),
                        messageKind = ChatMessageKind.UserImage.rawValue,
                        isFromCurrentUser = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        localImageReference = imageName,
                    ),
                    assistantImageAnalysisResultMessage(
                        id = nextMessageId("assistant-image-analysis"),
                        viewState = buildImageAnalysisResultMessage(
                            sourceImageName = imageName,
                            targets = targets,
                        ),
                    ),
                )
            )
        }
        // Null tells the caller that this handler has no demo reply for the text.
        return null
    }

    override suspend fun replyForAction(
        params: HandleMessageActionParams,
    ): AssistantReplyDto? {
        // The five listed UI actions are acknowledged with an empty reply that adds no message.
        // Only target selection builds a result. Any other action id gets null.
        return when (params.actionId) {
            "chat_search_result_item_tap",
            "chat_search_result_toggle_expanded",
            "chat_search_result_request_all",
            "chat_search_result_retry",
            "chat_search_result_image_search",
                -> AssistantReplyDto(emptyList())

            "chat_search_result_select_target" -> {
                val payloadJson = params.payloadJson
                val imageName = extractJsonStringValue(payloadJson, "imageName")
                // Only a purely numeric imageName sets the month, clamped to 1..12: "15" gives 12
                // and "0" gives 1. A missing or non-numeric name gives 1.
                val month = imageName?.trim()?.toIntOrNull()?.coerceIn(1, 12) ?: 1
                // A missing name falls back to the demo name for the month, for example
                // "chat_search_demo_image-1".
                val resolvedImageName = imageName ?: "chat_search_demo_image-$month"
                // Encryption is inferred from the name prefix, the same prefix that the
                // image-encrypted submission branch writes.
                val targets = buildDemoTargets(
                    count = month,
                    sourceImageName = resolvedImageName,
                    isEncrypted = resolvedImageName.startsWith("chat_search_demo_image-encrypted-"),
                )
                // The selected id is taken from "id", then from "targetId", and finally falls back
                // to the first built target. first() throws if no targets were built.
                val selectedTargetId = extractJsonStringValue(payloadJson, "id")
                    ?: extractJsonStringValue(payloadJson, "targetId")
                    ?: targets.first().id
                // When the id matches no built target, a target is assembled from the payload
                // fields, with kind defaulting to "human". It is not added to the previews list. A
                // missing, blank or non-boolean isImageEncrypted value counts as false.
                val selectedTarget = targets.firstOrNull { target ->
                    target.id == selectedTargetId
                } ?: run {
                    DemoSearchTarget(
                        id = selectedTargetId,
                        imageName = resolvedImageName,
                        kind = extractJsonStringValue(payloadJson, "kind") ?: "human",
                        imageUrl = extractJsonStringValue(payloadJson, "imageUrl"),
                        encryptedImageUrl = extractJsonStringValue(payloadJson, "encryptedImageUrl"),
                        decryptedImageUrl = extractJsonStringValue(payloadJson, "decryptedImageUrl"),
                        // The flag is read as a raw JSON boolean, so it is matched directly in the payload.
                        isImageEncrypted = payloadJson
                            ?.takeUnless { it.isBlank() }
                            ?.let { Regex("\"isImageEncrypted\"\\s*:\\s*(true|false)").find(it) }
                            ?.groupValues
                            ?.getOrNull(1)
                            ?.toBooleanStrictOrNull()
                            ?: false,
                    )
                }
                // The result lists nine demo items, encrypted when any target is. It has one
                // preview per built target and always reports hasMore. selectedTargetId is the
                // payload's id when one was given, whether or not it matches a built target.
                return AssistantReplyDto(
                    listOf(
                        assistantImageSearchResultMessage(
                            id = nextMessageId("assistant-image-search"),
                            viewState = ChatImageSearchResultMessageViewState(
                                title = "为你找到关于“图像目标”【03/30、N个监控点】的视频。",
                                query = "图像目标",
                                sourceImageName = resolvedImageName,
                                items = buildDemoSearchResults(
                                    9,
                                    resolvedImageName,
                                    targets.any { target -> target.isImageEncrypted },
                                ),
                                hasMore = true,
                                targetPreviews = targets.map { target ->
                                    ChatSearchTargetPreviewViewState(
                                        id = target.id,
                                        imageReference = ChatSearchImageReferenceViewState(
                                            imageName = target.imageName,
                                            imageUrl = target.imageUrl,
                                            isImageEncrypted = target.isImageEncrypted,
                                            encryptedImageUrl = target.encryptedImageUrl,
                                            decryptedImageUrl = target.decryptedImageUrl,
                                        ),
                                        target = target.toSearchTargetViewState(),
                                    )
                                },
                                selectedTargetId = selectedTarget.id,
                            ),
                        )
                    )
                )
            }

            else -> null
        }
    }

    // The demo's replies are built here and start no server stream, so there is nothing to
    // resume: an empty reply, as a provider answers when nothing is left of the stream.
    override suspend fun replyForResume(pending: PendingResumeContext): AssistantReplyDto =
        AssistantReplyDto(emptyList())

    // The demo holds no request or job: its streaming replies are cold flows that the caller
    // collects, and ending that collection stops them.
    override fun cancel() {
    }

    /**
     * Empty for the same reason as cancel: the handler holds only the injected store and keeps no
     * job or request to end.
     */
    override fun stop() {
    }
}
