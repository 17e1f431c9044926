/*
 * Holds a port's hit rectangle in plane-local X/Z, with its switch serial, index and optional port
 * details. HitProcessor scales only the half-extents.
 */
package hik.common.os.arinfodisplay.core.entity

import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo

class ClickablePort(
    val switchSerial: String,
    val portIndex: Int,
    val portInfo: SwitchPortInfo?,
    val portPhySpec: PortPhySpec?,
    val halfWidth: Float,
    val halfHeight: Float,
    val offsetX: Float,
    val offsetZ: Float
)
