/*
 * Serializable request naming a device serial and the child entries to delete from it; either
 * field may be null.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class HcDeleteSubDeviceReqDto(
    /**
     * 设备序列号
     * description  : 设备序列号
     */
    val deviceSerial: String? = null,
    /**
     * 要删除的子设备列表
     * description  : 要删除的子设备列表
     */
    val delChildList: List<String>? = null,
)
