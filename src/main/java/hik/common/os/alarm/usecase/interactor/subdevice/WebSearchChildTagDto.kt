/*
 * Serializable key/value pair mapped to JSON fields Key and Value, both nullable and defaulting to
 * null.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebSearchChildTagDto(
    @SerialName("Key")
    val key: String? = null,
    @SerialName("Value")
    val value: String? = null,
)
