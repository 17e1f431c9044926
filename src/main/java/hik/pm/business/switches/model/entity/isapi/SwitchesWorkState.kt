/*
 * Holds the switch work state under the SwitchesWorkState XML root: a panel port type plus the
 * per-port state list.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@NoArgConstructor
@Root(name = "SwitchesWorkState")
class SwitchesWorkState {
    /**
     * The element is optional; when the XML omits it, the initializer value portNO2 is kept.
     */
    @Element(name = "panelPortType", required = false)
    var panelPortType: String = "portNO2"

    /**
     * Required by default, so PortStateList must appear, wrapping one SwitchPortState child per
     * entry.
     */
    @ElementList(name = "PortStateList", entry = "SwitchPortState")
    var portStateList: List<SwitchPortState> = ArrayList()
}
