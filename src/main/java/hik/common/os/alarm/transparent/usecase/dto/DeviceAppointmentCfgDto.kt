package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

/**
 * 设备预约配置
 */
@Serializable
data class DeviceAppointmentCfgDto(
    /**
     * 是否启用
     */
    var enabled: Boolean? = null,
    /**
     * 预约时间
     */
    var appointmentTime: String? = null,
    /**
     * 预约时长
     */
    var appointmentDuration: Int? = null
)
