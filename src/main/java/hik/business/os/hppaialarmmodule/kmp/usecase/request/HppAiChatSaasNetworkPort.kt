/*
 * Talks to the HPP chat backend. Creating a conversation, stopping a reply and sending feedback
 * are single POSTs through the platform client; each decodes the response and passes any errorCode
 * other than "0" to throwChatError. Replies stream over Ktor SSE. sendMessageStream posts the
 * message, and if the stream ends without an end event it falls into the resume loop. That loop
 * reopens resume streams until an end event arrives, the server's message page no longer asks for
 * resume, or stopped is set. The volatile stopped and lastPage fields are shared between the flows
 * and whoever reads or sets them.
 */
package hik.business.os.hppaialarmmodule.kmp.usecase.request

import ezpm.alarm.dto.HppAiChatAddDataDto
import ezpm.alarm.dto.HppAiChatAddRequestDto
import ezpm.alarm.dto.HppAiChatFeedbackRequestDto
import ezpm.alarm.dto.HppAiChatSendRequestDto
import ezpm.alarm.dto.SaasResponseDto2
import ezpm.alarm.dto.SimpleSaasResponseDto
import ezpm.alarmport.AlarmNetworkPort as AiAlarmNetworkPort
import app.markers2.AiChatNetworkPort
import app.markers2.ApiClientHolder
import app.hpp.HppConfigurator
import app.hpp.Instances
import app.util3.AppUtils2
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainPage
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatAddDomainResult
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatFeedbackDomainCommand
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainCommand
import io.ktor.client.plugins.sse.SSEClientException
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * HPP provider 专属通道：对话 SSE 流和消息反馈。
 *
 * - addConversation / stopMessage / submitMessageFeedback：REST
 * - sendMessageStream / resumeMessageStream：Ktor SSE client
 * - emitSseMessages / emitResumeWithRetry：SSE event 解析 + resume 轮询
 */
internal class HppAiChatSaasNetworkPort(
    private val requester: ApiClientHolder,
    private val httpClientProvider: Instances,
    private val aiAlarmNetworkPort: AiAlarmNetworkPort,
) : AiChatNetworkPort {
    @Volatile
    internal var activeJob: Job? = null

    /**
     * Checked before each SSE event and each resume attempt; once true, events are dropped and the
     * loop exits. Nothing in this class sets it back to false.
     */
    @Volatile
    internal var stopped = false

    /**
     * Set only when the resume loop ends because the loaded page reports resume false; it stays
     * null if an end event or stopped ends the loop.
     */
    @Volatile
    internal var lastPage: AiAlarmMessageDomainPage? = null

    //region public api
    override fun resumeMessageStream(command: HppAiChatSendDomainCommand): Flow<String> {
        return flow {
            // Cleared per resume flow so a reader never sees a page left from an earlier run;
            // sendMessageStream does not clear it.
            lastPage = null
            emitResumeWithRetry(this, command, "hpp/ccfaiagent/v2/chat/${command.chatId}/message/resume")
        }
    }

    override fun sendMessageStream(command: HppAiChatSendDomainCommand): Flow<String> {
        return flow {
            // An SSEClientException that emitSseMessages rethrows, meaning its body had no non-"0"
            // errorCode, is handled like a stream that closed without an end event. Both cases
            // continue with resume.
            val finished = try {
                emitSseMessages(this, command, "hpp/ccfaiagent/v2/chat/${command.chatId}/message/send", "sendMessage", true)
            } catch (_: SSEClientException) {
                false
            }
            if (!finished) {
                emitResumeWithRetry(this, command, "hpp/ccfaiagent/v2/chat/${command.chatId}/message/resume")
            }
        }
    }

    override suspend fun stopMessage(chatId: String) {
        // getOrElse rethrows whatever was caught, so callers get the original exception unchanged.
        runCatching {
            // The "hpp/" prefix is added at the send call below.
            val path = "ccfaiagent/v2/chat/$chatId/stop"
            // Encodes an empty map, giving the body {}.
            val body = requester.json.encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                mapOf<String, String>()
            )
            val raw = Instances.helper.getPlatformClient().sendJsonRequest("hpp/$path", "POST", body = body)
            val data = raw.data
                ?: throw (raw.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for "))
            val responseText = data.decodeToString()
            val dto = requester.json.decodeFromString(SimpleSaasResponseDto.Companion.serializer(), responseText)
            if (dto.errorCode != "0") {
                AppUtils2.throwChatError(dto.errorCode, dto.message)
            }
        }.getOrElse { throw it }
    }

    override suspend fun submitMessageFeedback(command: HppAiChatFeedbackDomainCommand) {
        runCatching {
            // Feedback goes to the v1 path, while the other calls use v2.
            val path = "ccfaiagent/v1/chat/${command.chatId}/message/feedback"
            val body = requester.json.encodeToString(
                HppAiChatFeedbackRequestDto.Companion.serializer(),
                HppAiChatFeedbackRequestDto(
                    messageId = command.messageId,
                    isLiked = command.isLiked,
                    comment = command.comment,
                ),
            )
            val raw = Instances.helper.getPlatformClient().sendJsonRequest("hpp/$path", "POST", body = body)
            val data = raw.data
                ?: throw (raw.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for "))
            val responseText = data.decodeToString()
            val dto = requester.json.decodeFromString(SimpleSaasResponseDto.Companion.serializer(), responseText)
            if (dto.errorCode != "0") {
                AppUtils2.throwChatError(dto.errorCode, dto.message)
            }
        }.getOrElse { throw it }
    }

    override suspend fun addConversation(aiType: String, functionType: String): HppAiChatAddDomainResult {
        return runCatching {
            val path = "hpp/ccfaiagent/v2/chat/add"
            val body = requester.json.encodeToString(HppAiChatAddRequestDto.Companion.serializer(), HppAiChatAddRequestDto(aiType, functionType))
            val raw = Instances.helper.getPlatformClient().sendJsonRequest(path, "POST", body = body)
            val data = raw.data
                ?: throw (raw.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for "))
            val text = data.decodeToString()
            // The envelope is unwrapped by getDataOrThrow, and only chatId and title are copied
            // into the domain result.
            val dto = requester.json.decodeFromString(SaasResponseDto2.Companion.serializer(HppAiChatAddDataDto.Companion.serializer()), text).getDataOrThrow()
            HppAiChatAddDomainResult(
                chatId = dto.chatId,
                title = dto.title,
            )
        }.getOrElse { throw it }
    }
    //endregion

    //region internal
    /**
     * 反复 resume，直到收到结束事件、服务端不再需要 resume 或已停止。
     */
    private suspend fun emitResumeWithRetry(
        flowScope: FlowCollector<String>,
        command: HppAiChatSendDomainCommand,
        path: String,
    ) {
        var attempt = 0
        // Each pass opens one resume stream. The loop ends on an end event, on a page with resume
        // false, or when stopped turns true between passes.
        while (!stopped) {
            attempt++
            val finished = try {
                // Resume requests omit the resume query parameter that the first send adds.
                emitSseMessages(flowScope, command, path, "resumeMessage", false)
            } catch (_: SSEClientException) {
                false
            }
            if (finished) return
            // This needs the injected port to be an HppAiAlarmNetworkPort; any other
            // implementation throws ClassCastException here.
            val latest = (aiAlarmNetworkPort as HppAiAlarmNetworkPort)
                .loadMessageList(AiAlarmMessageDomainQuery(command.chatId, null, null))
            // Example: a stream that closes without message_end and a page with resume true lead
            // to another pass. A page with resume false is stored and the flow completes.
            if (!latest.resume) {
                lastPage = latest
                return
            }
        }
    }

    /**
     * 返回 true 表示已收到结束事件；SSE 错误体里带非 "0" 的 errorCode 时抛出对话错误。
     */
    private suspend fun emitSseMessages(
        flowScope: FlowCollector<String>,
        command: HppAiChatSendDomainCommand,
        path: String,
        source: String,
        includeResumeField: Boolean,
    ): Boolean {
        // A missing type defaults to "normal" and a missing retry defaults to false. Each fileList
        // and actions entry must be JSON object text, or parsing throws before any request is
        // made.
        val payload = HppAiChatSendRequestDto(
            agentId = command.agentId,
            agentFunctionType = command.agentFunctionType,
            content = command.content,
            currentTime = command.currentTime,
            userLanguage = command.userLanguage,
            type = command.type ?: "normal",
            extra = command.extra,
            retry = command.retry ?: false,
            // The command carries each file / action as its JSON object text; the request body takes the objects.
            fileList = command.fileList.map { json.parseToJsonElement(it).jsonObject },
            actions = command.actions.map { json.parseToJsonElement(it).jsonObject },
        )

        var finished = false
        val baseClient = Instances.helper.getPlatformClient().httpClient()
        // The module provider must already be set, because the per-request client is built from it
        // with HppConfigurator.
        val provider = Instances.helper.alarmModule
            ?: throw IllegalStateException("HPP provider is not initialized. Call HppAiAlarmModuleInitial.initialize() first.")
        val httpClient = baseClient.config(HppConfigurator(provider))
        try {
            httpClient.sse(request = {
                method = HttpMethod.Post
                url(path)
                contentType(ContentType.Application.Json)
                if (includeResumeField) {
                    parameter("resume", true)
                }
                setBody(payload)
            }, block = {
                incoming.collect { event ->
                    if (stopped) return@collect
                    // Events lacking a name or data are skipped, and so are all events after
                    // stopped turns true.
                    val type = event.event ?: return@collect
                    val data = event.data ?: return@collect
                    // Only data from content event types reaches the flow. The data of
                    // message_end, error and withdraw is never emitted; those events only set
                    // finished.
                    if (type in contentEventTypes) {
                        flowScope.emit(data)
                    }
                    if (type in endEventTypes) {
                        finished = true
                    }
                }
            })
            return finished
        } catch (e: SSEClientException) {
            val response = e.response
            // The text for parsing comes from the response body when it is readable and not blank.
            // Otherwise it falls back to the exception message, but only if that message contains
            // "errorCode".
            val cachedBody = response?.let { runCatching { it.bodyAsText(Charsets.UTF_8) }.getOrNull() }
                ?.takeIf { it.isNotBlank() }
                ?: e.message?.takeIf { it.contains("errorCode") }
            val parsedBody = cachedBody?.let { runCatching { json.parseToJsonElement(it) }.getOrNull() }
            val bodyObject = parsedBody as? JsonObject
            val errorCodeField = bodyObject?.get("errorCode")
            // Example: a body of {"errorCode":"1002","message":"busy"} calls
            // throwChatError("1002", "busy"). For a body with errorCode "0", no errorCode, or text
            // that is not a JSON object, the original exception is rethrown.
            val errorCode = if (bodyObject != null && errorCodeField != null) {
                errorCodeField.jsonPrimitive.contentOrNull
            } else {
                null
            }
            val messageField = bodyObject?.get("message")
            if (errorCode != null && errorCode != "0") {
                val msg = messageField?.let { it.jsonPrimitive.contentOrNull }
                AppUtils2.throwChatError(errorCode, msg)
            }
            throw e
        }
    }
    //endregion

    companion object {
        /**
         * Receiving error or withdraw also counts as finished, so neither one triggers resume.
         */
        private val endEventTypes = setOf("message_end", "error", "withdraw")
        private val contentEventTypes = setOf("message_start", "thought", "tool_call", "chunk")

        /**
         * Copies the default configuration and turns on prettyPrint; this class uses it only to
         * parse file, action and error-body text.
         */
        private val json = Json(Json.Default) {
            prettyPrint = true
        }
    }
}
