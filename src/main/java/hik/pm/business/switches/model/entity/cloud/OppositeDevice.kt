/*
 * Describes the device on the other side of a port as Jackson reads it, with deviceCategory parsed
 * through DeviceCategoryDeserializer.
 */
package hik.pm.business.switches.model.entity.cloud

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import hik.pm.business.switches.model.entity.serializer.DeviceCategoryDeserializer

@NoArgConstructor
data class OppositeDevice(
    @JsonProperty("isVirtual")
    var isVirtual: Boolean,

    var oppositeDevice: String?,
    var ip:String?,
    var deviceName: String?,
    var parentPort: Int,

    @JsonDeserialize(using = DeviceCategoryDeserializer::class)
    var deviceCategory: DeviceCategory?
)
