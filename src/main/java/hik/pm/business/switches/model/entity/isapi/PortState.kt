/*
 * Maps an XML PortInfo element to a port's id, name and type through Simple XML field annotations.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All three child elements are required when parsing.
 */
@Root(name = "PortInfo")
@NoArgConstructor
data class PortState(
    @field:Element(name = "id")
    var id: Int,
    @field:Element(name = "portName")
    var name: String,
    @field:Element(name = "portType")
    var type: String
)
