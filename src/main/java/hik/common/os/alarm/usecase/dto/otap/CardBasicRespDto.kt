package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 卡片部分 - 基础数据
 */
@Serializable
data class CardBasicRespDto(
    @SerialName("ID")
    val id: Int? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val serialNumber: String? = null,
    val cardType: String? = null,
    val userIDList: List<Int>? = null
)
