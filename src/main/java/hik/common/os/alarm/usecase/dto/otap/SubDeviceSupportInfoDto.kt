/*
 * Serializable DTO for one sub-device model, holding a version-enabled flag and per-version
 * capability entries; each field defaults to null, so missing keys still decode.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * @Description: 按子设备型号返回相关信息DTO
 */
@Serializable
data class SubDeviceSupportInfoDto(
    val model: String? = null,
    val isVersionEnabled: Boolean? = null,
    val info: List<InfoDto>? = null
) {
    /**
     * One entry per version, with flags for whether adding cards and adding remotes are supported.
     */
    @Serializable
    data class InfoDto(
        val version: String? = null,
        val isSptAddCard: Boolean? = null,
        val isSptAddRemote: Boolean? = null
    )
}
