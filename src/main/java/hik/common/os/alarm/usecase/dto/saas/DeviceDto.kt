/*
 * Maps a serialized device record, renaming the superDeviceSerial and deviceInfos keys to Kotlin
 * properties; a missing deviceInfos key yields an empty list.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceDto(
    @SerialName("superDeviceSerial")
    val deviceSerial: String,
    @SerialName("deviceInfos")
    val subdeviceList: List<SubDeviceDto> = emptyList(),
    val virtualModel: String? = null
)
