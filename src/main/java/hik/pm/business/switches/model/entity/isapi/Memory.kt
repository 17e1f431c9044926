/*
 * Simple XML mapping of one Memory entry inside DeviceStatus's MemoryList, carrying usage and
 * available figures as floats; both elements may be absent.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@NoArgConstructor
@Root(name = "Memory")
data class Memory(
    @field:Element(name = "memoryUsage", required = false)
    var memoryUsage: Float,
    @field:Element(name = "memoryAvailable", required = false)
    var memoryAvailable: Float
)
