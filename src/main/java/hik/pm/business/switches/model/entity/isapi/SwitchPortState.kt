/*
 * Maps an XML PortState element to one port's enabled flag, link state, run type, optional PoE
 * power, optional traffic summary from a nested PortSum element, and failure text.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Only poePower, PortSum and portFailure may be missing from the XML, while id, enabled, linkState
 * and portRunType must be present.
 */
@Root(name = "PortState")
@NoArgConstructor
class SwitchPortState(
    @field:Element(name = "id")
    var id: Int,
    @field:Element(name = "enabled")
    var enabled: Boolean,
    @field:Element(name = "linkState")
    var linkState: String,
    @field:Element(name = "poePower", required = false)
    var poePower: Float?,
    @field:Element(name = "portRunType")
    var portRunType: String,
    @field:Element(name = "PortSum",required = false)
    var portSum: PortSum?,
    @field:Element(name = "portFailure", required = false)
    var portFailure: String

)
