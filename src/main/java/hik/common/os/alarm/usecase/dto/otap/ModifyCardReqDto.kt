package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers set only fields they change.
 */
@Serializable
data class ModifyCardReqDto(
    val id: Int? = null, // 卡 id
    val enabled: Boolean? = null, // 启用 true | false
    val name: String? = null, // 卡名称
    val seq: String? = null, // 序列号
    val cardType: String? = null, // 卡类型
    val userIDList: List<Int>? = null // 用户 id 列表
)
