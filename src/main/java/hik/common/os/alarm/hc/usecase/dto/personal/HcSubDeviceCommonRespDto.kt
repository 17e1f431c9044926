/*
 * Kotlinx-serialization model for a sub-device response: an optional meta block holding a numeric
 * code, a message and string details.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class HcSubDeviceCommonRespDto(
    val meta: MetaDto? = null,
) {
    @Serializable
    data class MetaDto(
        val code: Int = 0,
        val message: String? = null,
        val moreInfo: MoreInfoDto? = null
    )

    @Serializable
    data class MoreInfoDto(
        val code: String? = null,
        val data: String? = null
    )
}
