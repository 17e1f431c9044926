/*
 * Kotlinx-serializable child-device record with connection state, identifiers, version, model and
 * tags; every field defaults to null, so keys missing from the input still decode.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.Serializable

@Serializable
data class WebSearchChildDeviceDto(
    val connected: Boolean? = null,
    val childDevID: String? = null,
    val serialNumber: String? = null,
    val version: String? = null,
    val model: String? = null,
    val modelType: String? = null,
    val tags: List<WebSearchChildTagDto>? = null
)
