package hik.pm.business.switches.model.entity.cloud

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import hik.pm.business.switches.model.entity.serializer.DeviceCategoryDeserializer

/**
 * Description: 拓扑
 */
@NoArgConstructor
data class Topology(var id: String, var topologyId: String,
                    var rootDeviceSerial: String,
                    @field:JsonDeserialize(using = DeviceCategoryDeserializer::class)
                    var deviceCategory: DeviceCategory, var deviceName: String,
                    var rootIp: String,
                    @field:JsonProperty("configPermission")
                    var hasConfigPermission: Boolean?,
                    var links: List<Link>)
