/*
 * Implements the alarm network port by POSTing JSON to platform endpoints under the "hpp/" prefix
 * and mapping the replies into domain results. Every method follows the same path: it builds a
 * request DTO from the query and encodes it with api.json. It then sends it, unwraps the raw
 * bytes, decodes a SaasResponseDto2 envelope and converts its data. No per-call state is kept, so
 * the methods can be called in any order.
 */
package hik.business.os.hppaialarmmodule.kmp.usecase.request

import ezpm.alarm.dto.AiAlarmChatListDataDto
import ezpm.alarm.dto.AiAlarmChatListRequestDto
import ezpm.alarm.dto.AiAlarmMessageListDataDto
import ezpm.alarm.dto.AiAlarmMessageListRequestDto
import ezpm.alarm.dto.DeviceOtapPropQueryRequestDto
import ezpm.alarm.dto.DeviceOtapPropResponseDto
import ezpm.alarm.dto.SaasResponseDto2
import ezpm.alarmport.AlarmNetworkPort
import app.markers2.ApiClientHolder
import ezpm.fg.toChatListDomain
import ezpm.fg.toMessageListDomain
import ezpm.devicedetail.MiscUtils
import app.hpp.Instances
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropQuery
import kotlinx.serialization.builtins.ListSerializer

class HppAiAlarmNetworkPort(
    clientProvider: Instances,
) : AlarmNetworkPort {
    /**
     * Only its json is used here; the client is fetched from Instances.helper on each call, not
     * from clientProvider.
     */
    private val api = ApiClientHolder(clientProvider)

    /**
     * runCatching followed by getOrThrow rethrows whatever was caught, so encoding, transport and
     * decoding failures all reach the caller as exceptions.
     */
    override suspend fun load(query: AiAlarmDomainQuery) =
        runCatching {
            val request = AiAlarmChatListRequestDto(
                page = query.page,
                agentId = query.agentId,
                pageSize = query.pageSize,
                search = query.search,
            )
            val json = api.json
            val body = json.encodeToString(AiAlarmChatListRequestDto.serializer(), request)
            val client = Instances.helper.getPlatformClient()
            val response = client.sendJsonRequest("hpp/ccfaiagent/v2/chat/list", "POST", body = body)
            // A missing body becomes an exception: the response's own failure if it carries one,
            // otherwise an IllegalStateException.
            val bytes = response.data
                ?: throw (response.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for "))
            // The envelope's data is asserted non-null, so a reply without data fails here with a
            // NullPointerException.
            json.decodeFromString(
                SaasResponseDto2.serializer(AiAlarmChatListDataDto.serializer()),
                bytes.decodeToString(),
            ).data!!.toChatListDomain()
        }.getOrThrow()

    override suspend fun loadMessageList(query: AiAlarmMessageDomainQuery) =
        runCatching {
            val uri = "ccfaiagent/v2/chat/${query.chatId}/message/list"
            // A null ts is sent as 0, so a query with ts null and pageSize 20 posts ts 0 and
            // pageSize 20; the chat id travels in the path instead.
            val request = AiAlarmMessageListRequestDto(
                ts = query.ts ?: 0L,
                pageSize = query.pageSize
            )
            val json = api.json
            val body = json.encodeToString(AiAlarmMessageListRequestDto.serializer(), request)
            val client = Instances.helper.getPlatformClient()
            val response = client.sendJsonRequest("hpp/$uri", "POST", body = body)
            val bytes = response.data
                ?: throw (response.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for "))
            json.decodeFromString(
                SaasResponseDto2.serializer(AiAlarmMessageListDataDto.serializer()),
                bytes.decodeToString(),
            ).data!!.toMessageListDomain()
        }.getOrThrow()

    override suspend fun queryDeviceOtapProps(
        query: DeviceOtapPropQuery,
    ) = runCatching {
        val uri = "hccalarmdetection/v1/template/transfer/api/v3/device/otap/multi/prop/get/by/shadow"
        val requests = MiscUtils.toPropRequests(query)
        // The query's configId goes out as an x-config header, not in the body.
        val headers = mapOf(
            "x-config" to query.configId,
        )
        val json = api.json
        // The body is a JSON array with one element per request built from the query by
        // MiscUtils.toPropRequests.
        val body = json.encodeToString(ListSerializer(DeviceOtapPropQueryRequestDto.serializer()), requests)
        val client = Instances.helper.getPlatformClient()
        val response = client.sendRequest("hpp/$uri", "POST", headers, body)
        val bytes = response.data
            ?: throw (response.exceptionOrNull() ?: IllegalStateException("PlatformClient returned empty body for uri=$uri"))
        // The whole decoded list of property responses is handed to MiscUtils.toOtapPropResult to
        // form the result.
        MiscUtils.toOtapPropResult(json.decodeFromString(
            SaasResponseDto2.serializer(ListSerializer(DeviceOtapPropResponseDto.serializer())),
            bytes.decodeToString(),
        ).data!!)
    }.getOrThrow()
}
