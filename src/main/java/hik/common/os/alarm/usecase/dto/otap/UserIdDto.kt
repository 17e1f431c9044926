/*
 * Carries one optional user ID under the "ID" key, which is null when the key is absent.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserIdDto(
    @SerialName("ID")
    val id: Int? = null,
)
