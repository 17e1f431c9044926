/*
 * Serializable request holding a Long ts that defaults to 0 and an optional pageSize that defaults
 * to null.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmMessageListRequestDto")
data class AiAlarmMessageListRequestDto(
    val ts: Long = 0L,
    val pageSize: Int? = null,
)
