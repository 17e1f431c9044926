/*
 * Serializable auxiliary-power init request whose three fields all default to null when left out.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class AuxPowerInitReqDto(
    // 辅助供电电路控制对象
    val controlObject: String? = null,
    // 辅助供电配件的设备编号
    val childDevID: String? = null,
    // 工作模式
    val mode: String? = null
)
