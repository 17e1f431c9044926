package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 通用检测配置实体类
 */
@Serializable
data class CommonDetectionReqDto(
    val controlMode: String? = null
)
