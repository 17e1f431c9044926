/*
 * Serializable response envelope whose optional meta holds a code and message, each defaulting to
 * null.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class MetaResponseDto(
    val meta: Meta? = null
) {
    @Serializable
    data class Meta(
        val code: Int? = null,
        val message: String? = null
    )
}
