/*
 * Simple XML mapping of one POEPower entry in DeviceStatus's POEPowerList: used power, full power
 * and weekPOECrest, all floats and all optional in the document.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@NoArgConstructor
@Root(name = "POEPower")
data class POEPower(
    @field:Element(name = "usedPower", required = false)
    var usedPower: Float,
    @field:Element(name = "fullPower", required = false)
    var fullPower: Float,
    @field:Element(name = "weekPOECrest", required = false)
    var weekPOECrest: Float
)
