/*
 * Describes one port: the way it faces, its 2D position, its type and an optional info direction.
 */
package hik.business.os.convergence.model.bean.arpanel

import hik.common.os.arinfodisplay.switchboard.PortDirection
import hik.common.os.arinfodisplay.switchboard.SwitchPortType

data class PortInfo(
    var portDirection: PortDirection,
    var position: Position2D,
    var type: SwitchPortType,
    var infoDirection: PortDirection?
)
