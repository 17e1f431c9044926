/*
 * Serializable request naming one property of one device resource.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all five keys.
 */
@Serializable
data class MultiDevicePropReqDto(
    val deviceSerial: String,
    val resourceCategory: String,
    val localIndex: Int,
    val domainId: String,
    val propId: String
) {
}
