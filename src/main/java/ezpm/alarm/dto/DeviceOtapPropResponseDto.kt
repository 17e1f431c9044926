/*
 * Pairs an optional device serial with item entries, empty when absent.
 */
package ezpm.alarm.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceOtapPropResponseDto(
    val deviceSerial: String? = null,
    val propResps: List<DeviceOtapPropItemDto> = emptyList()
)
