package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 删除卡片请求参数
 */
@Serializable
data class DeleteCardReqDto(
    /** 卡片 ID */
    @SerialName("ID") val id: Int? = null,
)
