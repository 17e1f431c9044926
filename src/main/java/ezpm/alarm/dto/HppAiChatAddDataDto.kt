/*
 * Carries the id and title of a chat; both fields are required when decoding.
 */
package ezpm.alarm.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.HppAiChatAddDataDto")
data class HppAiChatAddDataDto(
    val chatId: String,
    val title: String,
)
