/*
 * Models one page of a paged device list decoded with kotlinx.serialization.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key rows fills deviceList; absent rows or extendInfo decode to empty defaults.
 */
@Serializable
data class PageDataDto(
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val extendInfo: ExtendInfoDto = ExtendInfoDto(),
    @SerialName("rows") val deviceList: List<DeviceDto> = listOf()) {
    @Serializable
    data class ExtendInfoDto(val hasSorted: Boolean = false)
}
