/*
 * Generic serializable response envelope: a typed data payload, a required string error code, and
 * optional message and metadata.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class SaasResponseDto<T>(
    val data: T,
    val message: String?,
    val errorCode: String,
    val meta: Meta?
) {

    /**
     * Meta's code is an integer, while the code in its nested MoreInfo is a string.
     */
    @Serializable
    data class Meta(
        val code: Int,
        val message: String?,
        val moreInfo: MoreInfo?
    ) {
        @Serializable
        data class MoreInfo(
            val code: String
        )
    }
}
