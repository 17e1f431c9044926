package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 获取自动匹配结果 响应
 */

@Serializable
data class GetAutoMatchResultRespDto(
    val matchStatus: String? = null, // 自动匹配状态
    val remainingTime: Int? = null, // 剩余超时时间
    val matchResults: List<MatchResultsDto>? = null, // 匹配结果
) {
    // 匹配结果
    @Serializable
    data class MatchResultsDto(
        val childDevID: String? = null, // 子设备id
        val matchResult: String? = null, // 匹配结果
        val matchInfo: List<MatchInfoDto>? = null, // 匹配信息
    )

    // 匹配信息
    @Serializable
    data class MatchInfoDto(
        val moduleType: String? = null, // 对应子设备类型
        val childDevIDs: List<String>? = null, // 对应类型子设备id(存在多个子设备)
    )

}
