/*
 * Holds a device's hit rectangle on a plane, as half-extents and a centre offset in plane-local
 * X/Z, plus its switch serial and port info.
 */
package hik.common.os.arinfodisplay.core.entity

import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo

class ClickableDevice(
    val switchSerial: String,
    val portInfo: SwitchPortInfo,
    val halfWidth: Float,
    val halfHeight: Float,
    val offsetX: Float,
    val offsetZ: Float
)
