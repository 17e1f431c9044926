/*
 * Serializable user record; id maps to JSON key "ID", and every field defaults to null.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserIdDto(
    @SerialName("ID")
    val id: Int? = null,

    val loginPassword: String? = null,
    val userName: String? = null
)
