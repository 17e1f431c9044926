/*
 * Holds a user's control parameters: an optional ID and a nested object with lists of subsystems
 * to arm or disarm.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户控制参数。
 *
 * - `id` 用户 ID，序列化字段名为 `ID`。
 * - `messageCtrlParam` 子系统布防 / 撤防列表。
 */
@Serializable
data class UserCtrlParamDto(
    @SerialName("ID")
    val id: Int? = null,
    val messageCtrlParam: MessageCtrlParamDto? = null,
) {
    /**
     * Both lists default to null, so kotlinx serialization treats their keys as optional when
     * decoding.
     */
    @Serializable
    data class MessageCtrlParamDto(
        val subSystemArm: List<Int>? = null,
        val subSystemDisarm: List<Int>? = null,
    )
}
