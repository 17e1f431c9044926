package ezpm.alarm.dto

import kotlinx.serialization.Serializable

/**
 * 请求
 */
@Serializable(with = AiAlarmChatListRequestDtoSerializer::class)
data class AiAlarmChatListRequestDto(
    val agentId: String? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val search: String? = null
) {
    // Used by the serializer; a field whose bit is not set in seen0 keeps its default
    internal constructor(seen0: Int, agentId: String?, page: Int?, pageSize: Int?, search: String?) : this(
        if ((seen0 and 1) == 0) null else agentId,
        if ((seen0 and 2) == 0) null else page,
        if ((seen0 and 4) == 0) null else pageSize,
        if ((seen0 and 8) == 0) null else search
    )
}
