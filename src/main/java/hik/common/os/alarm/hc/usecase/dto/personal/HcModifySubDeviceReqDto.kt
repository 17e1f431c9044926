/*
 * Serializable request that modifies the child devices of one device by serial, reusing
 * SubDeviceReqDto item entries and a protocol type string; every field defaults to null.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import kotlinx.serialization.Serializable

@Serializable
data class HcModifySubDeviceReqDto(
    /**
     * subParam
     * description  : 子设备列表
     */
    val subParam: List<SubDeviceReqDto.SubDeviceItemDto>? = null,
    /**
     * 设备序列号
     * description  : 设备序列号
     */
    val deviceSerial: String? = null,
    /**
     * 子设备协议类型
     * description  : 子设备协议类型
     */
    val childProtocolType: String? = null,
)
