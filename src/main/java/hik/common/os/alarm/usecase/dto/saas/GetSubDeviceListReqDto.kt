/*
 * Holds a serializable request carrying a device serial, paging values and optional filters.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * deviceSerial alone has no default; page starts at 1, pageSize at 20, and every filter at null.
 */
@Serializable
data class GetSubDeviceListReqDto(
    val pageSize: Int = 20,
    val page: Int = 1,
    val deviceSerial: String,
    val subDeviceList: List<String>? = null,
    val startTime: Long? = null,
    val dataType: Int? = null,
    val moduleType: List<String>? = null,
    val productId: String? = null
)
