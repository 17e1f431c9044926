/*
 * Serializable response holding an optional meta block with a numeric code, a message and a nested
 * data string.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class HcSearchSupportAddSubDeviceRespDto(
    val meta: MetaDto? = null
) {

    /**
     * Each field has a default, so decoding accepts payloads that omit it; a missing code reads as
     * 0.
     */
    @Serializable
    data class MetaDto(
        val code: Int = 0,
        val message: String? = null,
        val moreInfo: MoreInfoDto? = null
    )

    @Serializable
    data class MoreInfoDto(
        val data: String? = null
    )
}
