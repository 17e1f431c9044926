/*
 * Requires an agent id; the title may be omitted and then decodes as null.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.HppAiChatAddRequestDto")
data class HppAiChatAddRequestDto(
    val agentId: String,
    val titleName: String? = null
)
