package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The element is optional, yet the field is a non-null Int (0 when absent).
 */
@NoArgConstructor
@Root(name = "CPU")
data class CPU(
    @field:Element(name = "cpuUtilization", required = false)
    var cpuUtilization: Int
)
