/*
 * Serializable request pairing a device serial with sub-device sort numbers and an optional
 * product id, defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * 子设备列表排序请求
 */
@Serializable
data class SortSubDeviceListReqDto(
    val deviceSerial: String,
    val subDeviceList: List<SubDeviceSortDto>,
    val productId: String? = null
) {
    /**
     * Each entry is sent as given; nothing here checks that sortNo values are unique or ordered.
     */
    @Serializable
    data class SubDeviceSortDto(
        val subDeviceId: String,
        val sortNo: Int
    )
}
