/*
 * Serializable record pairing a device's identifiers and property id with a JSON value and
 * timestamp.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PropShadowItem(
    var resourceCategory: String,
    var propId: String,
    var localIndex: String,
    var deviceSerial: String,
    var domainId: String,
    var value: JsonObject,
    var timestamp: Long,
    @Transient
    var data: Any? = null
)
