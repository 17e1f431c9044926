/*
 * Carries a bypass result string and a list of per-zone IDs with reasons.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Null defaults make every key optional when decoding.
 */
@Serializable
data class ZoneByPassRespDto(
    val bypassResult: String? = null, // 旁路结果
    val zoneIDList: List<ZoneIDListDto>? = null // 防区列表
) {
    @Serializable
    data class ZoneIDListDto(
        val zoneID: Int? = null, // 防区编号
        val reason: String? = null // 结果原因
    )
}
