package hik.business.os.aichatviewmodel.useCase.demo

import aichat.state.DemoChatData
import aichat.state.DemoSearchTarget
import aichat.state.DemoVehicle
import aichat.state.DemoVehicleOwner
import aichat.state.DemoVehicleTimeline
import ezpm.chat.params.HandleMessageActionParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.chat3.AssistantReplyDto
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
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatSearchResultDemoHandler(
    private val markdownStreamDispatcher: CoroutineDispatcher,
) : KoinComponent, ChatFormRepository {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val sessionStore: AIChatSessionStore by inject()

    override suspend fun buildDemoPayload(
        params: SubmitComposerDraftParams,
    ): AssistantReplyDto? {
        // A null text becomes empty and is trimmed, so surrounding spaces never block a keyword
        // match; "markdown", "ui" and "thinking" ignore case.
        val normalizedText = params.text.orEmpty().trim()
        // The opening message holds the first batch and is flagged as streaming unless that batch
        // is the only one; the flow then updates the same message id with the remaining batches.
        if (normalizedText.equals("markdown", ignoreCase = true)) {
            val markdownDemoBatches = DemoChatData.markdownDemoBatches
            val messageId = nextMessageId("assistant-markdown-stream")
            return AssistantReplyDto(
                messages = listOf(
                    DemoChatData.buildSimpleMarkdownMessage(
                        messageId = messageId,
                        text = markdownDemoBatches.first(),
                        isStreaming = markdownDemoBatches.size != 1,
                    )
                ),
                functions = streamingMarkdownUpserts(
                    streamBatches = markdownDemoBatches,
                    messageId = messageId,
                ).flowOn(markdownStreamDispatcher),
            )
        }
        // This match is case-sensitive and applies to any text containing "error". A retry skips
        // the throw and falls through to the remaining checks. Because this check comes after
        // "markdown", that keyword always returns first.
        if (normalizedText.contains("error") && !params.isRetry) {
            throw RuntimeException("模拟发送失败：请点击异常按钮重试")
        }
        val thoughtSteps = DemoChatData.thoughtSteps
        if (normalizedText.equals("ui", ignoreCase = true)) {
            val uiDemoBatches = DemoChatData.uiDemoBatches
            val thinkingMessageId = params.thinkingMessageId
            // Reading the delegated property here resolves the store while building the reply, not
            // later inside the flow running on markdownStreamDispatcher.
            val sessionStoreValue = sessionStore
            val messageId = nextMessageId("assistant-markdown-inline-ui-stream")
            // Thought updates go to the existing thinking message when the params supply one,
            // otherwise to the new streaming message.
            val thoughtTargetMessageId = thinkingMessageId ?: messageId
            return AssistantReplyDto(
                messages = listOf(
                    DemoChatData.buildSimpleMarkdownMessage(
                        messageId = messageId,
                        text = uiDemoBatches.first(),
                        isStreaming = uiDemoBatches.size != 1,
                    )
                ),
                functions = streamingMarkdownWithCustomMessagesUpserts(
                    streamBatches = uiDemoBatches,
                    sessionStore = sessionStoreValue,
                    thoughtTargetMessageId = thoughtTargetMessageId,
                    messageId = messageId,
                ).flowOn(markdownStreamDispatcher),
            )
        }
        // The reply opens with the thought-progress message at step 0, and the flow continues on
        // that same message id.
        if (normalizedText.equals("thinking", ignoreCase = true)) {
            val markdownDemoBatches = DemoChatData.markdownDemoBatches
            val messageId = nextMessageId("assistant-thinking-stream")
            return AssistantReplyDto(
                messages = listOf(
                    DemoChatData.buildThoughtProgressMessage(0, messageId, null)
                ),
                functions = thinkingThenStreamUpserts(
                    thoughtTargetMessageId = messageId,
                    streamBatches = markdownDemoBatches,
                ).flowOn(markdownStreamDispatcher),
            )
        }
        // This match is exact after trimming, including the full-width punctuation, so any other
        // wording falls through.
        if (normalizedText == "帮我检索今天上午在园区南门附近出现的黑色轿车。") {
            val messageId = nextMessageId("assistant-vehicle-search")
            val vehicles = listOf(
                DemoVehicle(
                    owner = DemoVehicleOwner(personGroupSize = 8),
                    timeline = DemoVehicleTimeline(recordId = "record-demo-1"),
                ),
                DemoVehicle(
                    owner = DemoVehicleOwner(personGroupSize = 8),
                    timeline = DemoVehicleTimeline(recordId = "record-demo-2"),
                ),
            )
            val firstVehicle = vehicles.first()
            // The payload is assembled by hand: "total" is vehicles.size (2 here), vehicleInfo is
            // fixed, the owner comes from the first vehicle only, and the timeline array holds one
            // entry per vehicle. String values go through escapeJson so quotes in them keep the
            // JSON valid.
            val labelModelsJson = buildString {
                append("{\"errorCode\":\"0\",\"message\":\"\",\"data\":{\"pageSize\":20,\"total\":")
                append(vehicles.size)
                append(",\"vehicleInfo\":")
                append(
                    "{" +
                        "\"vehicleId\":\"${DemoChatData.escapeJson("vehicle-demo-1")}\"," +
                        "\"plateListName\":\"${DemoChatData.escapeJson("SUV")}\"," +
                        "\"brand\":1," +
                        "\"color\":1," +
                        "\"model\":1" +
                        "}"
                )
                append(",\"personGroups\":{\"owner\":")
                append(
                    "{" +
                        "\"personId\":\"${DemoChatData.escapeJson(firstVehicle.owner.personId)}\"," +
                        "\"name\":\"${DemoChatData.escapeJson(firstVehicle.owner.name)}\"," +
                        "\"phone\":\"${DemoChatData.escapeJson(firstVehicle.owner.phone)}\"," +
                        "\"email\":\"${DemoChatData.escapeJson("")}\"," +
                        "\"type\":\"${DemoChatData.escapeJson(firstVehicle.owner.type)}\"" +
                        "}"
                )
                // This brace closes personGroups before the timeline array starts.
                append("},\"timeline\":")
                append(
                    vehicles.map { it.timeline }.joinToString(
                        prefix = "[",
                        postfix = "]",
                    ) { item -> item.toDemoJson() }
                )
                // These close "data" and then the root object.
                append("}}")
            }
            val timestampText = currentTimestampText()
            // A single completed message with no update flow, so nothing streams after it.
            return AssistantReplyDto(
                messages = listOf(
                    ChatPresentationMessage(
                        id = messageId,
                        authorKind = ChatMessageKind.AssistantCustomMessage.rawValue,
                        isSelf = false,
                        timestampText = timestampText,
                        showTimestamp = true,
                        customMessageType = "vehicle_comprehensive_search_ui",
                        customMessagePayload = labelModelsJson,
                        isThoughtExpanded = false,
                        thoughtSteps = listOf(
                            ChatThoughtStep(text = localizedString("hc_vehicle_default_think_tip", "")),
                        ),
                        isCompleted = true,
                    )
                )
            )
        }
        // The longer prefix is tried before "text-" because it also starts with "text-".
        DemoChatData.parseMonthSuffix(normalizedText, "text-encrypted-")?.let { month ->
            return AssistantReplyDto(
                listOf(
                    assistantTextSearchResultMessage(
                        messageId = nextMessageId("assistant-text-search"),
                        resultMessage = DemoChatData.buildTextSearchResultMessage(
                            month = month,
                            imageName = "text-encrypted-$month",
                            imageEncrypted = true,
                        ),
                    )
                )
            )
        }
        DemoChatData.parseMonthSuffix(normalizedText, "text-")?.let { month ->
            return AssistantReplyDto(
                listOf(
                    assistantTextSearchResultMessage(
                        messageId = nextMessageId("assistant-text-search"),
                        resultMessage = DemoChatData.buildTextSearchResultMessage(
                            month = month,
                            imageName = "text-$month",
                            imageEncrypted = false,
                        ),
                    )
                )
            )
        }
        // Checked before "image-" for the same reason as the text prefixes.
        DemoChatData.parseMonthSuffix(normalizedText, "image-encrypted-")?.let { month ->
            val imageName = "chat_search_demo_image-encrypted-$month"
            val targets = DemoChatData.buildDemoTargets(month, imageName, encrypted = false)
            // The reply first echoes a sent user image under imageName, then adds the assistant
            // analysis of that same image.
            return AssistantReplyDto(
                listOf(
                    ChatPresentationMessage(
                        id = nextMessageId("user-image"),
                        authorKind = ChatMessageKind.UserImage.rawValue,
                        isSelf = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        localImageName = imageName,
                    ),
                    assistantImageAnalysisResultMessage(
                        messageId = nextMessageId("assistant-image-analysis"),
                        resultMessage = DemoChatData.buildImageAnalysisResultMessage(
                            imageName = imageName,
                            targets = targets,
                        ),
                    ),
                )
            )
        }
        DemoChatData.parseMonthSuffix(normalizedText, "image-")?.let { month ->
            val imageName = "chat_search_demo_image-$month"
            val targets = DemoChatData.buildDemoTargets(month, imageName, encrypted = false)
            return AssistantReplyDto(
                listOf(
                    ChatPresentationMessage(
                        id = nextMessageId("user-image"),
                        authorKind = ChatMessageKind.UserImage.rawValue,
                        isSelf = true,
                        status = ChatMessageStatus.Sent.rawValue,
                        localImageName = imageName,
                    ),
                    assistantImageAnalysisResultMessage(
                        messageId = nextMessageId("assistant-image-analysis"),
                        resultMessage = DemoChatData.buildImageAnalysisResultMessage(
                            imageName = imageName,
                            targets = targets,
                        ),
                    ),
                )
            )
        }
        // Null means no demo keyword matched.
        return null
    }

    override suspend fun handleEvent(
        params: HandleMessageActionParams,
    ): AssistantReplyDto? {
        // The listed actions are acknowledged with an empty reply. Unknown action ids return null.
        return when (params.actionId) {
            "chat_search_result_item_tap",
            "chat_search_result_toggle_expanded",
            "chat_search_result_request_all",
            "chat_search_result_retry",
            "chat_search_result_image_search",
                -> AssistantReplyDto(emptyList())

            "chat_search_result_select_target" -> {
                val payloadJson = params.payloadJson
                val imageName = DemoChatData.extractJsonStringValue(payloadJson, "imageName")
                // Only a purely numeric imageName sets the month, clamped to 1..12: "15" gives 12
                // and "0" gives 1. A name such as "chat_search_demo_image-3", or a missing one,
                // gives 1.
                val month = imageName?.trim()?.toIntOrNull()?.coerceIn(1, 12) ?: 1
                // With no imageName in the payload, month is 1, so this resolves to
                // "chat_search_demo_image-1".
                val resolvedImageName = imageName ?: "chat_search_demo_image-$month"
                val targets = DemoChatData.buildDemoTargets(
                    month = month,
                    imageName = resolvedImageName,
                    encrypted = resolvedImageName.startsWith("chat_search_demo_image-encrypted-"),
                )
                // Falls back from "id" to "targetId" to the first generated target. The last step
                // throws if buildDemoTargets returns an empty list.
                val selectedTargetId = DemoChatData.extractJsonStringValue(payloadJson, "id")
                    ?: DemoChatData.extractJsonStringValue(payloadJson, "targetId")
                    ?: targets.first().id
                // An id outside the generated targets is rebuilt from the payload, so the
                // selection still names a target. Its kind defaults to "human" and its encryption
                // flag to false.
                val selectedTarget = targets.firstOrNull { target ->
                    target.id == selectedTargetId
                } ?: run {
                    DemoSearchTarget(
                        id = selectedTargetId,
                        imageName = resolvedImageName,
                        kind = DemoChatData.extractJsonStringValue(payloadJson, "kind") ?: "human",
                        imageUrl = DemoChatData.extractJsonStringValue(payloadJson, "imageUrl"),
                        encryptedImageUrl = DemoChatData.extractJsonStringValue(payloadJson, "encryptedImageUrl"),
                        decryptedImageUrl = DemoChatData.extractJsonStringValue(payloadJson, "decryptedImageUrl"),
                        // The flag is read as a raw JSON boolean, so it is matched directly in the payload.
                        imageEncrypted = payloadJson
                            ?.takeUnless { it.isBlank() }
                            ?.let { Regex("\"isImageEncrypted\"\\s*:\\s*(true|false)").find(it) }
                            ?.groupValues
                            ?.getOrNull(1)
                            ?.toBooleanStrictOrNull()
                            ?: false,
                    )
                }
                // The result always carries 9 video results. They are marked encrypted when any
                // generated target is encrypted, whatever the selected target is.
                return AssistantReplyDto(
                    listOf(
                        assistantImageSearchResultMessage(
                            messageId = nextMessageId("assistant-image-search"),
                            resultMessage = ChatImageSearchResultMessageViewState(
                                content = "为你找到关于“图像目标”【03/30、N个监控点】的视频。",
                                queryTypeName = "图像目标",
                                queryImageName = resolvedImageName,
                                videoResults = DemoChatData.buildSearchVideoResults(
                                    9,
                                    resolvedImageName,
                                    targets.any { target -> target.imageEncrypted },
                                ),
                                showDetailButton = true,
                                targets = targets.map { target ->
                                    ChatSearchTargetPreviewViewState(
                                        targetId = target.id,
                                        queryImage = ChatSearchImageReferenceViewState(
                                            imageName = target.imageName,
                                            imageUrl = target.imageUrl,
                                            imageEncrypted = target.imageEncrypted,
                                            encryptedImageUrl = target.encryptedImageUrl,
                                            decryptedImageUrl = target.decryptedImageUrl,
                                        ),
                                        target = DemoChatData.toSearchTargetViewState(target),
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
}
