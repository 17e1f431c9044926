/*
 * Serializable paged request for sub-devices that can be added under a device and child protocol
 * type; both trailing fields default to null.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchSupportAddSubDeviceReqDto(
    val deviceSerial: String,
    val childProtocolType: String,
    val pageIndex: Int,
    val pageSize: Int,
    val subParam: String? = null,
    val isAddedInCurrentRegMode: String? = null,
)
