package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * 离线字典 响应体
 *
 * @param intervalTimes 离线时长
 */
@Serializable
data class OfflineDicRespDto(
    val intervalTimes: String? = null,
)
