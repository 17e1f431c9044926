/*
 * Turns each streamed event into a chat send result and pushes it into a producer channel. For
 * every value it trims the text, skips empty and "[DONE]" payloads and checks for an error code.
 * It then decodes the JSON as a full envelope, else from a data member, else as the bare payload.
 * After each send it sets the shared emitted flag, so the owner can tell whether anything went
 * out.
 */
package hik.business.os.hppaialarmmodule.kmp.usecase.request

import ezpm.alarm.dto.HppAiChatSendDataDto
import ezpm.alarm.dto.SaasResponseDto2
import app.util3.AppUtils2
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

internal class SseEventCollector(
    private val parent: HppAiChatSaasNetworkPort,
    private val downstream: ProducerScope<HppAiChatSendDomainResult>,
    private val emitted: Ref.BooleanRef
): FlowCollector<ezpm.dx0.a> {

    override suspend fun emit(value: ezpm.dx0.a) {
        // A null value is treated like an empty one and skipped.
        val payload = value.a?.trim() ?: ""
        if (payload.isEmpty() || payload == "[DONE]") {
            return
        }
        val json = parent.json
        // Text that is not JSON throws here, and the exception leaves emit.
        val element = json.parseToJsonElement(payload)
        val obj = element as? JsonObject
        if (obj != null) {
            val errorCode = obj["errorCode"]?.jsonPrimitive?.contentOrNull
            // Both "0" and a numeric 0 read as "0" through contentOrNull and pass; any other code
            // goes to AppUtils2.throwChatError with the message.
            if (errorCode != null && errorCode != "0") {
                AppUtils2.throwChatError(errorCode, obj["message"]?.jsonPrimitive?.contentOrNull)
            }
        }
        val response = runCatching {
            json.decodeFromJsonElement(SaasResponseDto2.serializer(HppAiChatSendDataDto.serializer()), element)
        }.getOrNull() ?: run {
            // Not a full response envelope: try a "data" member, then the bare payload.
            var wrapped: SaasResponseDto2<HppAiChatSendDataDto>? = null
            if (obj != null) {
                val dataElement = obj["data"]
                if (dataElement != null) {
                    wrapped = runCatching {
                        val data = json.decodeFromJsonElement(HppAiChatSendDataDto.serializer(), dataElement)
                        // These as? casts give null for non-primitive members instead of throwing,
                        // and a missing errorCode defaults to "0".
                        val message = (obj["message"] as? JsonPrimitive)?.contentOrNull
                        val errorCode = (obj["errorCode"] as? JsonPrimitive)?.contentOrNull ?: "0"
                        SaasResponseDto2(data, message, errorCode)
                    }.getOrNull()
                }
            }
            // If the payload does not decode as the data object either, that exception propagates.
            wrapped ?: SaasResponseDto2(json.decodeFromJsonElement(HppAiChatSendDataDto.serializer(), element), "", "0")
        }
        val data = response.data
        val result = HppAiChatSendDomainResult(
            data.component1(),
            data.component2(),
            data.component3(),
            data.component4(),
            data.component5(),
            data.component6(),
            data.component7(),
        )
        downstream.send(result)
        // Reached only after send returns, so a failed send does not set the flag.
        emitted.element = true
        if (HppAiChatSaasNetworkPort.terminalEventTypes.contains(result.eventType)) {
            return
        }
    }
}
