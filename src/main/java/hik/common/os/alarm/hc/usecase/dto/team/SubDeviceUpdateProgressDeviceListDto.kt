package hik.common.os.alarm.hc.usecase.dto.team

import kotlinx.serialization.Serializable

/**
 * 子设备升级进度列表
 */
@Serializable
data class SubDeviceUpdateProgressDeviceListDto(
    /**
     * 设备列表
     */
    val deviceList: List<SubDeviceUpdateProgressDto>
)
