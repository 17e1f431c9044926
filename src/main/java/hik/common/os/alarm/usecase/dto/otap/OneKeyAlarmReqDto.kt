/*
 * Serializable request payload with an optional sound mode and an optional location, each
 * coordinate split into degree, minute and second parts; every field defaults to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class OneKeyAlarmReqDto(
    val location: LocationDto? = null,
    val soundMode: String? = null
) {
    @Serializable
    data class LocationDto(
        val longitudeType: String? = null,
        val latitudeType: String? = null,
        val longitude: LongLatiDto? = null,
        val latitude: LongLatiDto? = null,
    )

    /**
     * Seconds are a Double, so they can be fractional, while degree and minute stay whole numbers.
     */
    @Serializable
    data class LongLatiDto(
        val degree: Int? = null,
        val minute: Int ? = null,
        val sec: Double? = null,
    )
}
